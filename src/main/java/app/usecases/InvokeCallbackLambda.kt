/*
 * Adapts a plain callback to a Throwable? listener, ignoring the throwable, null or not.
 */
package app.usecases

internal class InvokeCallbackLambda(val callback: () -> Unit) : (Throwable?) -> Unit {
    override fun invoke(p0: Throwable?) {
        callback()
    }
}
