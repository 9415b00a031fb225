package app.slide

import androidx.compose.animation.AnimatedContentScope

/** The scope a navigation destination's content runs in, under the name the car list names. */
typealias ContentScope = AnimatedContentScope
