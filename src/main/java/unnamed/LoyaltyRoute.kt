/*
 * Shows the loyalty state collected from the view model. While loading, it shows a spinner. Once
 * loaded, it lists each level's name on white padding, with a check mark before the active level.
 * After the list come the active level's message and the tier end date, each only when present.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import tormevan.app.ui.screens.loyalty.LoyaltyScreenState
import tormevan.app.ui.screens.loyalty.LoyaltyViewModel

/**
 * The loyalty screen (its own is not in the tree), in its plainest form: every level, the rider's
 * marked, its message and the date the tier ends.
 */
@Composable
fun loyaltyRoute(model: LoyaltyViewModel = hiltViewModel()) {
    // collectAsState recomposes this screen on each new state that the flow emits.
    val state by model.loyaltyUiState.collectAsState()
    Column(Modifier.fillMaxSize().background(Color.White).padding(24.dp)) {
        when (val loaded = state) {
            is LoyaltyScreenState.Loaded -> {
                for (level in loaded.levels) {
                    // A level is checked only when its id equals the active level's id. With no
                    // active level, the comparison is against null.
                    Text(if (level.id == loaded.activeLevel?.id) "✓ ${level.name}" else level.name)
                }
                loaded.activeLevel?.message?.let { Text(it) }
                loaded.tierEndsDate?.let { Text(it) }
            }
            LoyaltyScreenState.Loading -> CircularProgressIndicator()
        }
    }
}
