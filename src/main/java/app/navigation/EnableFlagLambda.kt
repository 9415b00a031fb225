/*
 * Sets launchSingleTop so navigating doesn't stack a duplicate top destination.
 */
package app.navigation

import androidx.navigation.NavOptionsBuilder as n0_2

internal object EnableFlagLambda : (n0_2) -> Unit {
    override fun invoke(p0: n0_2) {
        p0.launchSingleTop = true
    }
}
