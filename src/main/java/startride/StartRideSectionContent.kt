/*
 * Renders a titled start-ride section by calling PlaceholderWithText on the stored ColumnScope, so
 * it must be invoked from composition inside that column.
 */
package startride

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope
import tormevan.app.ui.screens.startride.PlaceholderWithText

class StartRideSectionContent(
    
        private val state: ColumnScope,
        private val title: String,
        private val changed: Int,
) 
{
    @Composable
    operator fun invoke() {
        state.PlaceholderWithText(title)
    }
}
