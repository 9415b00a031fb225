package zy

import app.slide.TransitionScope
import app.ui.navigation.RouteHelper

object DecodeFlagMapper : (TransitionScope) -> Any {
    /**
     * Passes fixed arguments and returns Any, so callers must cast the result themselves.
     */
    override fun invoke(scope: TransitionScope): Any {
        return RouteHelper.decodeFlags(scope,4,false)
    }
}
