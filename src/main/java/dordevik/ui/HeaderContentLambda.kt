/*
 * Calls LoadedContent with the stored state and callbacks; changed is unused, and the flags come
 * from dirty or 1 passed through unnamed.c_2.I.
 */
package dordevik.ui

import s8.b_2
import z1.Composer

class HeaderContentLambda(
    val state: ConsentState.Payload,
    val acceptConsent: b_2<Unit>,
    val onClickableTextClick: (String) -> Unit,
    val onSubmit: () -> Unit,
    val onCancel: () -> Unit,
    val dirty: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        LoadedContent(state, acceptConsent, onClickableTextClick, onSubmit, onCancel, composer,
                unnamed.c_2.I(dirty or 1))
    }
}
