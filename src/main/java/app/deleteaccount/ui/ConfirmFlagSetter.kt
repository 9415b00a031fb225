package app.deleteaccount.ui

import d6.n0_2

/**
 * Only sets b on the builder to true; nothing else changes.
 */
object ConfirmFlagSetter : (n0_2) -> Unit {
    override fun invoke(builder: n0_2) {
        builder.b = true
    }
}
