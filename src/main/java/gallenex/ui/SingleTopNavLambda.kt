/*
 * Navigation option that reuses the destination when it is already on top.
 */
package gallenex.ui

import androidx.navigation.NavOptionsBuilder

val SingleTopNavLambda: NavOptionsBuilder.() -> Unit = {
    launchSingleTop = true
}
