/*
 * Holds one composable built by g2.b_2.c from PaneLayoutHostLambda, which gives fm.o_2.c a
 * PaneLayoutLambda bound to its scope unless the dirty check and composer.t() allow skipping.
 */
package dordevik.ui

import z1.Composer

@JvmField
val cachedComposable: g2.a_2 = g2.b_2.c(210548325, PaneLayoutHostLambda, false)

object PaneLayoutHostLambda : (h1.q_2, Composer, Int) -> Unit {

    override fun invoke(scope: h1.q_2, composer: Composer, changed: Int) {
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.L(scope)) 4 else 2) else changed
        if ((dirty and 0x5b) == 18 && composer.t()) {
            composer.z()
        } else {
            fm.o_2.c(g2.b_2.b(composer, -970299162, PaneLayoutLambda(scope)), composer, 6)
        }
    }
}
