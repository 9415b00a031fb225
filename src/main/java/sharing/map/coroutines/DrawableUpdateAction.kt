/*
 * Function object that forwards each drawable it receives, together with its fixed marker, to the
 * fragment's applyDrawable.
 */
package sharing.map.coroutines

import android.graphics.drawable.Drawable

internal class DrawableUpdateAction(
    private val fragment: SharingMapFragment,
    private val target: com.google.android.gms.maps.model.Marker
) : (Drawable) -> Unit {

    override fun invoke(drawable: Drawable) {
        fragment.applyDrawable(target, drawable)
    }
}
