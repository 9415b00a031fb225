package app.cydezo.compose

import androidx.navigation.NavOptionsBuilder

/**
 * It is typed as Any, so callers must cast it before invoking. It only ever sets launchSingleTop to true.
 */
val SetFlagLambda: Any = { target: NavOptionsBuilder ->
    target.launchSingleTop = true
}
