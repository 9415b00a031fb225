/*
 * Sets a loaded drawable as a map marker's icon and makes the marker visible.
 */
package tormevan.app.ui.screens.home.taxi

import android.graphics.drawable.Drawable
import bitmaps.toBitmapDescriptor
import mapobjects.MarkerHandle

class MarkerIconUpdater(val marker: MarkerHandle?) : (Drawable) -> Unit {
    override fun invoke(drawable: Drawable) {
        // A null marker, or a marker whose icon() is still null, is left unchanged.
        marker?.takeIf { it.icon() != null }?.run {
            setIcon(drawable.toBitmapDescriptor())
            setVisible(true)
        }
    }
}
