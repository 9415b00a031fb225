/*
 * Function object that passes each submitted string unchanged to the wrapped submit callback.
 */
package app.profile.compose

internal class OnStringSubmitWrapper(
    private val submitCallback: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(input: String) {
        submitCallback(input)
    }
}
