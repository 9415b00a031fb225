package ui.theme

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

/**
 * The fifteen colours of the Atom design system. ProvideAtomColors keeps one instance and copies
 * new values into it, so each colour is held in snapshot state and readers recompose.
 */
class AtomColorPalette(
    color01: Color,
    color02: Color,
    color03: Color,
    color04: Color,
    color05: Color,
    color06: Color,
    color07: Color,
    color08: Color,
    color09: Color,
    color10: Color,
    color11: Color,
    color12: Color,
    color13: Color,
    color14: Color,
    color15: Color,
) {
    var color01 by mutableStateOf(color01)
    var color02 by mutableStateOf(color02)
    var color03 by mutableStateOf(color03)
    var color04 by mutableStateOf(color04)
    var color05 by mutableStateOf(color05)
    var color06 by mutableStateOf(color06)
    var color07 by mutableStateOf(color07)
    var color08 by mutableStateOf(color08)
    var color09 by mutableStateOf(color09)
    var color10 by mutableStateOf(color10)
    var color11 by mutableStateOf(color11)
    var color12 by mutableStateOf(color12)
    var color13 by mutableStateOf(color13)
    var color14 by mutableStateOf(color14)
    var color15 by mutableStateOf(color15)

    /** Header backgrounds of the home screen: the danger and brand colours. */
    val reservationBackground: Color get() = color14
    val addBalanceBackground: Color get() = color02

    /** The main button's colours as the rental sheet reads them: the brand colour, and white on it. */
    val buttonBackground: State<Color> = derivedStateOf { color02 }
    val buttonContent: State<Color> = derivedStateOf { color03 }
}
