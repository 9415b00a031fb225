/*
 * Casts an untyped argument to Number and passes its Int value to callback.
 */
package app.tutorial

class IntCallbackAdapter(private val callback: (Int) -> Unit) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) = callback(((p1 as Number).toInt()))
}
