/*
 * Supplies the fragment's locationMarker, reading the property again at every invocation.
 */
package tormevan.app.features.map

class MapFragmentLocationMarkerSupplier(private val fragment: MapFragment) : () -> Any? {
    override fun invoke() = fragment.locationMarker
}
