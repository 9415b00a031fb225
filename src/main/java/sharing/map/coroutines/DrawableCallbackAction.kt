package sharing.map.coroutines

import android.graphics.drawable.Drawable
import target.DrawableTarget

/**
 * Adapter that passes each loaded drawable to SharingMapFragment.applyDrawable for this target.
 */
internal class DrawableCallbackAction(
    private val fragment: SharingMapFragment,
    private val target: DrawableTarget,
) : (Drawable) -> Unit {
    override fun invoke(drawable: Drawable) {
        SharingMapFragment.applyDrawable(fragment, target, drawable)
    }
}
