/*
 * Supplies a screen-scoped composable that ignores its back stack entry and renders
 * CalendarScreen.
 */
package app.calendar.coroutines

import androidx.navigation.NavBackStackEntry
import app.slide.ScreenScope
import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.calendar.CalendarScreen

val calendarPreview: (@Composable ScreenScope.(NavBackStackEntry) -> Unit) = { CalendarScreen() }
