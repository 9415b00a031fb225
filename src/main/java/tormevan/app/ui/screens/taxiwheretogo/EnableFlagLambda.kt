package tormevan.app.ui.screens.taxiwheretogo

import d6.n0_2

/**
 * Stateless singleton: each call sets b to true, never back to false.
 */
private object EnableFlag : (n0_2) -> Unit {
    override fun invoke(options: n0_2) {
        options.b = true
    }
}
