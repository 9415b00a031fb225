package extensions

import android.content.Context

/** This many dp in pixels on [context]'s display. */
fun Float.dpToPx(context: Context): Float = tormevan.core.extensions.dpToPx(this, context)
