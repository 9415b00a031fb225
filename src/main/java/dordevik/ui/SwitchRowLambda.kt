/*
 * Calls cn.p_2.a with an enabled flag, a value from cn.p_2.b(scrollState) and onClick; enabled is
 * true whenever payload.showLogos is set and otherwise comes from composer.x(bn.g_2.b_5).
 */
package dordevik.ui

import d1.r2_2
import z1.Composer

class SwitchRowLambda(
    val payload: ConsentState.Payload,
    val scrollState: r2_2,
    val onClick: () -> Unit,
    val dirty: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.t()) {
            composer.z()
        } else {
            composer.e(-236494333)
            val enabled = if (payload.showLogos) true else (composer.x(bn.g_2.b_5) as Boolean)
            composer.J()
            // The flags are (dirty shr 3) and 0x1c00, so dirty = 0xE000 gives 0x1C00.
            cn.p_2.a(enabled, cn.p_2.b(scrollState), false, onClick, composer, (dirty shr 3) and 0x1c00, 4)
        }
    }
}
