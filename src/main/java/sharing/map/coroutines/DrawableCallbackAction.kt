/*
 * Passes a loaded Drawable on to the map fragment, which applies it to the marker this action was
 * built with.
 */
package sharing.map.coroutines

import android.graphics.drawable.Drawable
import com.google.android.gms.maps.model.Marker as DrawableTarget

internal class DrawableCallbackAction(
    private val fragment: SharingMapFragment,
    private val target: DrawableTarget,
) : (Drawable) -> Unit {
    override fun invoke(drawable: Drawable) {
        fragment.applyDrawable(target, drawable)
    }
}
