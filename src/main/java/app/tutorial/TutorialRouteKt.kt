package app.tutorial

import app.ui.navigation.NavigationCommand
import tormevan.app.ui.screens.tutorial.TutorialArgs

fun buildRoute(route: TutorialArgs): NavigationCommand.NavigateTo {
    // A serializer for TutorialArgs is built again on every call.
    val json = com.squareup.moshi.Moshi(com.squareup.moshi.Moshi.Builder()).a(TutorialArgs::class.java).e(route)
    // '%' and '+' are escaped before the argument is encoded into the route
    val path = "tutorialRoute/{argumentPlaceholder}".replace(
        "{argumentPlaceholder}",
        au.q_2.h(json.replace("%", "%25").replace("+", "%2B"))
    )
    // The options applied here are the ones set in TutorialRouteOptionsLambda.
    return NavigationCommand.NavigateTo(path, c8.n_2.r(TutorialRouteOptionsLambda))
}
