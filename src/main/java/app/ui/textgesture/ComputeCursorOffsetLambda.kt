/*
 * Builds a cursor offset whose first value is the layout width minus MathUtils.precedingOffset of
 * the field's text, with zero as the second value.
 */
package app.ui.textgesture

import textrange.TextCursorOffset
import androidx.compose.ui.text.TextLayoutInput
import textutil.MathUtils

object ComputeCursorOffsetLambda : Function1<TextLayoutInput, TextCursorOffset> {
    override fun invoke(inputParameters: TextLayoutInput): TextCursorOffset {
        val width: Int = inputParameters.layout.width
        val textField = inputParameters.textField
        // With a width of 200 and a preceding offset of 30, the first value is 170.
        return TextCursorOffset(
            width - MathUtils.precedingOffset(
                width = inputParameters.layout.width,
                textField.text
            ),
            0
        )
    }
}
