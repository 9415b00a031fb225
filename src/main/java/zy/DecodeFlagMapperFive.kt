package zy

import app.slide.TransitionScope
import app.ui.navigation.RouteHelper

object DecodeFlagMapperFive : (TransitionScope) -> Any {
    /**
     * Passes a fixed argument and returns Any, so callers must cast the result themselves.
     */
    override fun invoke(scope: TransitionScope): Any {
        return RouteHelper.decodeFlagsFive(scope, 5)
    }
}
