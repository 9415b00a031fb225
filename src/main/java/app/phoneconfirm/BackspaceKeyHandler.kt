/*
 * Handles Backspace in one code field: when this field is empty and is not the first, it clears
 * the previous field.
 */
package app.phoneconfirm

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.key

class BackspaceKeyHandler(
    private val index: Int,
    private val digit: Char?,
    private val onDigitChanged: (index: Int, text: String) -> Unit,
) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        if (event.key == Key.Backspace) {
            if (index > 0 && digit == null) {
                onDigitChanged(index - 1, "")
            }
        }
        // Returning false leaves the key event unconsumed, so the field still gets to handle it.
        return false
    }
}
