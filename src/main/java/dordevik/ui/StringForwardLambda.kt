/*
 * Forwards each string unchanged to onValueChange and does nothing else.
 */
package dordevik.ui

class StringForwardLambda(val onValueChange: (String) -> Unit) : (String) -> Unit {

    override fun invoke(value: String) {
        onValueChange.invoke(value)
    }
}
