/*
 * Passes model.d to o8_2.b, leaving every other argument zero, null or false, unless changed
 * masked with 0x51 is 16 and composer.t() returns true.
 */
package dordevik.ui

import com.stripe.android.financialconnections.model.d_2
import h1.o1_2
import t1.o8_2
import z1.Composer

class AmountTextLambda(val model: d_2) : (o1_2, Composer, Int) -> Unit {

    override fun invoke(rowScope: o1_2, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.t()) {
            composer.z()
        } else {
            o8_2.b(model.d, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                    131070)
        }
    }
}
