/*
 * Function object that forwards each new string value unchanged to the wrapped callback.
 */
package app.profile.compose

internal class OnStringChangeWrapper(
    private val callback: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(newValue: String) {
        callback(newValue)
    }
}
