/*
 * Holds the navigation content lambda that renders the tutorial preview for any back stack entry
 * by delegating to TutorialPreviewLambda.
 */
package app.tutorial

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

val tutorialPreviewContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { TutorialPreviewLambda(this, it) }
