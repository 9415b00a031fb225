/*
 * Callback that, once given a loaded drawable, passes it with its fixed map marker to the
 * fragment's applyDrawable.
 */
package sharing.map.coroutines

import android.graphics.drawable.Drawable

internal class DrawableLoadedAction(
    private val fragment: SharingMapFragment,
    private val target: com.google.android.gms.maps.model.Marker
) : (Drawable) -> Unit {

    override fun invoke(drawable: Drawable) {
        fragment.applyDrawable(target, drawable)
    }
}
