/*
 * Renders SmsCodeFields from the current digits, with items as the fields' focus handles. Edits
 * are reported through onDigitChanged as (index, text).
 */
package app.phoneconfirm

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.phoneconfirmation.SmsCodeFields
import ui.focus.Navigator

class PhoneDigitsComposable(
    private val digits: List<Char?>,
    private val onDigitChanged: (index: Int, text: String) -> Unit,
    private val items: List<Navigator>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SmsCodeFields(
            smsCode = digits,
            onSmsCodeValueChange = onDigitChanged,
            fields = items,
        )
    }
}
