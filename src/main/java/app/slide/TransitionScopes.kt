package app.slide

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope

/** The scope a navigation destination's content runs in. */
typealias ScreenScope = AnimatedContentScope

/** The scope of a navigation destination's enter and exit transitions. */
typealias TransitionScope<S> = AnimatedContentTransitionScope<S>
