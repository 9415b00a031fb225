/*
 * Text layout callback that ignores the result, used as a default.
 */
package app.bottomsheet

import androidx.compose.ui.text.TextLayoutResult

object NoOpStateConsumer : (TextLayoutResult) -> Unit {
    override fun invoke(result: TextLayoutResult) = Unit
}
