/*
 * Emits one element into a box scope. Its modifier is aligned by scope.b with k2.a_2.a_3.e, given
 * 40 through c_2.q, combined with p1.h_2.c(10) by d0_2.i, passed through c_2.f with 0.5, and given
 * the background argument before zf_2.c receives it.
 */
package dordevik.ui

import androidx.compose.foundation.background
import he.d0_2
import app.data.zf_2
import z1.Composer

class PaneLayoutLambda(val scope: h1.q_2) : (p2.q_2, Composer, Int) -> Unit {

    override fun invoke(background: p2.q_2, composer: Composer, changed: Int) {
        // When bits 0xe of changed are all zero, 4 or 2 is added depending on
        // composer.L(background), so changed = 0 becomes 4 or 2.
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.L(background)) 4 else 2) else changed
        if ((dirty and 0x5b) == 18 && composer.t()) {
            composer.z()
        } else {
            val modifier = k2.f_2.a_2.a
            val alignment = k2.a_2.a_3.e
            zf_2.c(
                    androidx.compose.foundation.layout.c_2.f(
                        d0_2.i(
                            androidx.compose.foundation.layout.c_2.q(scope.b(modifier, alignment), 40f),
                            p1.h_2.c(10)
                        ),
                        0.5f
                    ).background(background),
                composer,
                0
            )
        }
    }
}
