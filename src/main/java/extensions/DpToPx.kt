package extensions

import android.content.Context

/** This many dp in pixels on [context]'s display. */
fun Float.dpToPx(context: Context): Float = tormevan.core.extensions.dpToPx(this, context)

/** [dp] in pixels on [context]'s display (the vehicle card's form). */
@JvmName("dpToPxOf")
fun dpToPx(dp: Float, context: Context): Float = dp.dpToPx(context)
