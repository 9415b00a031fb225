/*
 * Composable lambda value that passes its text and callback straight to LocationItem.
 */
package app.cydezo.compose

import androidx.compose.runtime.Composable

val TextCallbackLambda: @Composable (String, () -> Unit) -> Unit = { string, lambda ->
    LocationItem(string, lambda)
}
