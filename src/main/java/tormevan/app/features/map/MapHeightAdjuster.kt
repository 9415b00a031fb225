package tormevan.app.features.map

import android.view.ViewGroup
import androidx.core.view.updateLayoutParams

internal class MapHeightAdjuster(val onHeightChanged: (Int) -> Unit,
                                 val fragment: MapFragment) : (y3.j_2) -> Unit {
    /**
     * The same converted height goes to the callback and to bottomSpacer, so the two always match.
     */
    override fun invoke(size: y3.j_2) {
        val a = size.a
        onHeightChanged(y3.j_2.b(a))
        fragment.binding.bottomSpacer.updateLayoutParams<ViewGroup.LayoutParams> updateLayoutParams@{
            this@updateLayoutParams.height = y3.j_2.b(a)
        }
    }
}
