/*
 * Forwards each string unchanged to onRequestAccess and does nothing else.
 */
package dordevik.ui

class StringForwardLambda2(val onRequestAccess: (String) -> Unit) : (String) -> Unit {

    override fun invoke(value: String) {
        onRequestAccess.invoke(value)
    }
}
