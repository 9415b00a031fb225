/*
 * Packages the static refresh call as a () -> Unit callback for this fragment.
 */
package sharing.map.coroutines

/**
 * Refreshes the given [SharingMapFragment].
 */
class FragmentRefresher(private val fragment: SharingMapFragment) : () -> Unit {
    override fun invoke() {
        SharingMapFragment.refresh(fragment)
    }
}
