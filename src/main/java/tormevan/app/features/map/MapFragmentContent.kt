package tormevan.app.features.map

import z1.Composer

internal class MapFragmentContent(val fragment: MapFragment, val changed: Int) : Function2<Composer, Int, Unit> {
    /**
     * The incoming changedFlags are ignored. The stored value is sent with bit 1 set.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        fragment.ScreenContent(composer, unnamed.c_2.I(changed.or(1)))
    }
}
