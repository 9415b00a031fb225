package widgets

import androidx.compose.material.CheckboxColors
import androidx.compose.material.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The checkbox's colours as the profile gives them: the mark, the checked box (with its alpha), the
 * unchecked and disabled boxes, then the border colours. Material's checkbox draws the box and the
 * border in one colour, so the box colours are the ones used.
 */
@Composable
fun checkboxColors(
    checkmarkColor: Color,
    checkedColor: Color,
    checkedAlpha: Float,
    uncheckedColor: Color,
    disabledColor: Color,
    uncheckedAlpha: Float,
    disabledCheckmarkColor: Color,
    checkedBorderColor: Color,
    uncheckedBorderColor: Color,
    disabledBorderColor: Color,
): CheckboxColors = CheckboxDefaults.colors(
    checkedColor = checkedColor.copy(alpha = checkedAlpha),
    uncheckedColor = uncheckedColor.copy(alpha = uncheckedAlpha),
    checkmarkColor = checkmarkColor,
    disabledColor = disabledColor,
)
