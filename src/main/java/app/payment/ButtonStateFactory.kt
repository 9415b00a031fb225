/*
 * Ignores the current state and builds a new PrimaryButton.b_2 from text, enabled and whether
 * controller is an h_2, wrapping onClick in a ButtonClickHandler bound to processing and
 * controller.
 */
package app.payment

import com.stripe.android.paymentsheet.h_2
import com.stripe.android.paymentsheet.ui.PrimaryButton
import sheet.Modifier2

class ButtonStateFactory(
    val controller: Modifier2,
    val text: String,
    val onClick: () -> Unit,
    val enabled: Boolean,
    val processing: Boolean,
) : Function1<Any?, Any?> {
    override fun invoke(current: Any?): Any? {
        val clickLambda = ButtonClickHandler(processing, controller, onClick)
        return PrimaryButton.b_2(
            text,
            clickLambda,
            enabled,
            controller is h_2
        )
    }
}
