/*
 * Pop-up option that also removes the target destination from the back stack.
 */
package gallenex.ui

import androidx.navigation.PopUpToBuilder

val PolicyPopUpLambda: PopUpToBuilder.() -> Unit = {
    inclusive = true
}
