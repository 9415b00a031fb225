/*
 * Integer callback that discards its argument, used where a value must be accepted.
 */
package app.ui.taxi

data object IgnoreIntAction : (Int) -> Unit {
    override fun invoke(value: Int) {}
}
