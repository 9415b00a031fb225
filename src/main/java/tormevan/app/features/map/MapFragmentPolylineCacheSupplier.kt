/*
 * Supplies the fragment's polylineCache, reading the property each time it is invoked.
 */
package tormevan.app.features.map

class MapFragmentPolylineCacheSupplier(private val fragment: MapFragment) : () -> Any? {
    override fun invoke() = fragment.polylineCache
}
