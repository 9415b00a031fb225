package tormevan.app.features.map

/** A fragment that hands out its owner, as FragmentOwnerProvider asks the sharing map for it. */
interface FragmentOwnerHost {
    fun fragmentOwner(): Any?
}
