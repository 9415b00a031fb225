/*
 * PopUpTo option that also removes the target destination itself.
 */
package tormevan.app.ui.screens.garravex

import androidx.navigation.PopUpToBuilder

data object FlagEnabler : (PopUpToBuilder) -> Unit {
    override fun invoke(flag: PopUpToBuilder) {
        flag.inclusive = true
    }
}
