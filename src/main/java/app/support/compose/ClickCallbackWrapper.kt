package app.support.compose

/**
 * A function object that wraps a click callback to handle support item clicks.
 */
internal class ClickCallbackWrapper(
    private val onClick: () -> Unit
) : () -> Unit {
    /**
     * Being a class instance, it can be remembered by key in SupportItem, so clickable gets the
     * same object while onClick is unchanged.
     */
    override fun invoke() {
        onClick()
    }
}
