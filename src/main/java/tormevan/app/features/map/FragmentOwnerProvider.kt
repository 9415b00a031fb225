/*
 * Supplies the wrapped fragment's fragmentOwner() by casting it to FragmentOwnerHost on each call.
 */
package tormevan.app.features.map

import sharing.map.coroutines.SharingMapFragment

class FragmentOwnerProvider(private val fragment: SharingMapFragment) : () -> Any? {
    override fun invoke(): Any? {
        return (fragment as FragmentOwnerHost).fragmentOwner()
    }
}
