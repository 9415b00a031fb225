package app.ui.navigation

/** The screens' transitions: the same object as transitions.RouteHelper. */
typealias RouteHelper = transitions.RouteHelper
