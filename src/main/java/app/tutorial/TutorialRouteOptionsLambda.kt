/*
 * Sets navigation options so the tutorial route launches single-top, reusing an entry already on
 * top.
 */
package app.tutorial

import androidx.navigation.NavOptionsBuilder

internal data object TutorialRouteOptionsLambda : Function1<NavOptionsBuilder, Unit> {

    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.launchSingleTop = true
    }
}
