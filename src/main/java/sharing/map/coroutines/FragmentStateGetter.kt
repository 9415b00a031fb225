package sharing.map.coroutines

// Returns a field of the map fragment's binding
class FragmentStateGetter(private val fragment: SharingMapFragment) : () -> Any {
    /**
     * Reads the binding on every call, so it follows the current view.
     */
    override fun invoke(): Any = fragment.binding.cardContainer
}
