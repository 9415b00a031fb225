/*
 * Runs on a primary button click: sets a fixed button state only while processing, then calls
 * onComplete, then clears loading through ButtonLoadingReset.
 */
package app.payment

import com.stripe.android.paymentsheet.ui.PrimaryButton
import sheet.Modifier2

class ButtonClickHandler(
    val isProcessing: Boolean,
    val controller: Modifier2,
    val onComplete: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (isProcessing) {
            controller.updateButtonState(PrimaryButton.a_2.c_2.a)
        }
        onComplete()
        controller.updateButtonUiState(ButtonLoadingReset)
    }
}
