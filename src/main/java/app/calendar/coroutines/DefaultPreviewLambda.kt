package app.calendar.coroutines

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry

/**
 * Enter transition using a default fade-in.
 */
private val DefaultPreviewLambda: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = { fadeIn() }
