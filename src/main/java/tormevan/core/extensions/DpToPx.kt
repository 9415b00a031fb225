package tormevan.core.extensions

import android.content.Context
import android.util.TypedValue

/** [dp] density-independent pixels in pixels on [context]'s display. */
fun dpToPx(dp: Float, context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

/** This many density-independent pixels in pixels on [context]'s display. */
@JvmName("dpToPxOf")
fun Float.dpToPx(context: Context): Float = dpToPx(this, context)
