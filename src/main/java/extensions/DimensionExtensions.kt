package extensions

import android.content.Context

/** The dp conversion of DpToPx.kt under the name the sharing map's layout step calls it by (ObserveBottomNavVisibilityContinuation). */
object DimensionExtensions {
    /** [dp] in pixels on [context]'s display. */
    fun dpToPx(dp: Float, context: Context): Float = dp.dpToPx(context)
}
