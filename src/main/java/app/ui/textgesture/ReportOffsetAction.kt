/*
 * Passes the stored position's value as a TextOffset to the state's callback and always returns
 * true.
 */
package app.ui.textgesture

import textrange.TextOffset
import textrange.TextPosition

class ReportOffsetAction(
    private val state: TextLayoutState,
    private val position: TextPosition
) : () -> Boolean {
    override fun invoke(): Boolean {
        state.callback(TextOffset(position.value))
        return true
    }
}
