/*
 * Index callback that accepts any value and does nothing; the preview uses it as its cancel-ride
 * handler.
 */
package tallarex

internal object IndexNoOpLambda : (Int) -> Unit {
    override fun invoke(index: Int) = Unit
}
