/*
 * Calls ConsentFooter with the stored reload, model and callbacks, ignoring changed and passing
 * dirty with its lowest bit set through unnamed.c_2.I.
 */
package dordevik.ui

import com.stripe.android.financialconnections.model.d_2
import s8.b_2
import z1.Composer

class ErrorContentLambda(
    val reload: b_2<Unit>,
    val model: d_2,
    val onClickableTextClick: (String) -> Unit,
    val onBack: () -> Unit,
    val dirty: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        ConsentFooter(reload, model, onClickableTextClick, onBack, composer, unnamed.c_2.I(dirty or 1))
    }
}
