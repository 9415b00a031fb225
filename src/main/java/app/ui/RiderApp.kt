/*
 * Sets up the app's root Compose UI: theme colors from the view model's state, and a navigation
 * host whose controller can show destinations in a modal bottom sheet. It also runs navigation and
 * toast observers and publishes a bottom padding value.
 */
package app.ui

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import app.chat.launch.BottomPaddingEvents
import app.chat.launch.IntercomBottomPaddingAction
import app.navigation.RootNavHost
import app.registration.RegistrationRoutes
import app.ui.navigation.ObserveNavigator
import app.ui.navigation.ObserveToastEvents
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import tormevan.app.ui.RiderAppViewModel
import ui.theme.AtomTheme

@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterialNavigationApi::class)
@Composable
fun RiderApp(
    viewModel: RiderAppViewModel = viewModel(),
) {
    // Collected as Compose state so the theme recomposes with each new value. Its first and second
    // parts feed AtomTheme's two color arguments.
    val uiState = viewModel.uiState.collectAsState()
    // skipHalfExpanded makes the sheet move straight between hidden and fully expanded.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )
    // Keyed on sheetState, so the navigator, and the controller built from it, keep tying
    // bottom-sheet destinations to the same sheet across recompositions.
    val bottomSheetNavigator = remember(sheetState) { BottomSheetNavigator(sheetState) }
    val navController = rememberNavController(bottomSheetNavigator)

    AtomTheme(uiState.value.first, uiState.value.second) {
        ModalBottomSheetLayout(bottomSheetNavigator) {
            RootNavHost(navController = navController)
        }
    }
    navController.ObserveNavigator(viewModel.analytics, RegistrationRoutes.registrationRoute)
    ObserveToastEvents(viewModel.logger)

    val density = LocalDensity.current
    val navBarInsets = WindowInsets.navigationBars.getBottom(density)
    // A 10 dp margin in pixels: at a density of 2.75 it is 27.5, rounded to 28.
    val size = with(density) { 10.dp.roundToPx() }
    // Publishes the bottom padding (navigation bar inset plus a margin) whenever it changes.
    LaunchedEffect(navBarInsets, size) {
        // For a 63 px inset and that 28 px margin, 91 is posted.
        BottomPaddingEvents.post(IntercomBottomPaddingAction(navBarInsets + size))
    }
}
