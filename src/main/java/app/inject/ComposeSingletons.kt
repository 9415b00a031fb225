/*
 * Holds the composable lambda that renders RiderApp as screen content.
 */
package app.inject

import androidx.compose.runtime.Composable
import app.ui.RiderApp

val contentLambda = @Composable { RiderApp() }
