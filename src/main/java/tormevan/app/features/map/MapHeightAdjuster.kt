/*
 * Reports each measured height to onHeightChanged, then gives the fragment's bottomSpacer that
 * same height, so the spacer tracks the measured content.
 */
package tormevan.app.features.map

import android.view.ViewGroup
import androidx.compose.ui.unit.IntSize
import androidx.core.view.updateLayoutParams

internal class MapHeightAdjuster(val onHeightChanged: (Int) -> Unit,
                                 val fragment: MapFragment) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        val a = size.height
        onHeightChanged(a)
        fragment.binding.bottomSpacer.updateLayoutParams<ViewGroup.LayoutParams> updateLayoutParams@{
            this@updateLayoutParams.height = a
        }
    }
}
