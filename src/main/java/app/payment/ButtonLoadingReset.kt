/*
 * Copies the current button UI state via PrimaryButton.b_2.a with false; null stays null.
 */
package app.payment

import com.stripe.android.paymentsheet.ui.PrimaryButton

object ButtonLoadingReset : Function1<Any?, Any?> {
    override fun invoke(current: Any?): Any? =
        (current as PrimaryButton.b_2?)?.let { PrimaryButton.b_2.a(it, false) }
}
