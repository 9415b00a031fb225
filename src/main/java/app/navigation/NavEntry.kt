package app.navigation

import androidx.navigation.NavBackStackEntry

/** A navigation destination's back stack entry, as navigation-compose hands it to content and transitions. */
typealias NavEntry = NavBackStackEntry
