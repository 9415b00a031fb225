package app.bottomsheet

/** The screens' transitions: the same object as transitions.RouteHelper. */
typealias RouteHelper = transitions.RouteHelper
