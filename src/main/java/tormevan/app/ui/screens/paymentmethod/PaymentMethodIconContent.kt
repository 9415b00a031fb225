/*
 * Composes the indicator for one payment method from four values captured at construction: a
 * LoadingIndicator while isLoading, otherwise the ic_arrow_to_right drawable passed to d1_2.a when
 * showArrow is set, otherwise a SelectedCheckmark only when the current selection's id equals the
 * method's id. Every composer.e call with its own key is closed by one composer.J on the same
 * path, including the branch that draws nothing.
 */
package tormevan.app.ui.screens.paymentmethod

import d1.d1_2
import app.bottomsheet.LoadingIndicator
import designsystem.SelectedCheckmark
import kotlin.jvm.internal.Lambda
import tormevan.app.data.payment.PaymentMethod
import theme.AppColors
import z1.Composer

class PaymentMethodIconContent(
    private val isLoading: Boolean,
    private val showArrow: Boolean,
    private val selection: PaymentMethodUiState.Content.SelectedPaymentMethod?,
    private val method: PaymentMethod
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when {
            (changed and 0xb) == 2 && composer.t() -> composer.z()
            else -> when {
                isLoading -> {
                    composer.e(1599396860)
                    LoadingIndicator(0.0f, 0, 5, AppColors.accent, composer, null)
                    composer.J()
                }
                else -> {
                    composer.e(1599396952)
                    // showArrow wins over the checkmark, so a selected method still shows the
                    // arrow when both apply.
                    if (showArrow) {
                        composer.e(1599396995)
                        d1_2.a(
                            h3.d_2.a(dunaroll.app.R.drawable.ic_arrow_to_right, composer),
                            null,
                            null,
                            k2.a_2.a_3.e,
                            null,
                            0.0f,
                            null,
                            composer,
                            3128,
                            116
                        )
                        composer.J()
                    } else {
                        // With no selection, selection?.id is null, so this matches only if
                        // method.id is null too; otherwise the empty branch runs.
                        if (selection?.id == method.id) {
                            composer.e(1599397378)
                            SelectedCheckmark(null, true, composer, 48, 1)
                            composer.J()
                        } else {
                            composer.e(1599397477)
                            composer.J()
                        }
                    }
                    composer.J()
                }
            }
        }
    }
}
