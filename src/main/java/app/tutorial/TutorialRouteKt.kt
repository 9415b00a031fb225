/*
 * Builds the command that opens the tutorial route: TutorialArgs is serialised to JSON with a
 * fresh Moshi instance and embedded as the route's single path argument.
 */
@file:JvmName("TutorialRouteKt")

package app.tutorial

import app.ui.navigation.NavigationCommand
import app.flow.urlEncode
import tormevan.app.ui.screens.tutorial.TutorialArgs

fun buildRoute(route: TutorialArgs): NavigationCommand.NavigateTo {
    val json = com.squareup.moshi.Moshi.Builder().build().adapter(TutorialArgs::class.java).toJson(route)
    // '%' and '+' are escaped before the argument is encoded into the route
    val path = "tutorialRoute/{argumentPlaceholder}".replace(
        "{argumentPlaceholder}",
        json.replace("%", "%25").replace("+", "%2B").urlEncode()
    )
    // The route opens single-top through TutorialRouteOptionsLambda.
    return NavigationCommand.NavigateTo(path, androidx.navigation.navOptions(TutorialRouteOptionsLambda))
}
