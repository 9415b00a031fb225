package sharing.map.coroutines

import tormevan.app.features.map.MapFragment

// Refreshes the parent map fragment's location screen
class ParentMapRefresher(private val fragment: SharingMapFragment) : () -> Unit {
    /**
     * Throws if there is no parent fragment or it is not a MapFragment.
     */
    override fun invoke() {
        (fragment.requireParentFragment() as MapFragment).getBelmeTraFragment().refresh()
    }
}
