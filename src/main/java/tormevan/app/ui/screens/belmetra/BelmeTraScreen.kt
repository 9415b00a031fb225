package tormevan.app.ui.screens.belmetra

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.bottomsheet.DialogWithActions
import app.ui.base.rememberImageResource
import app.ui.navigation.NavigationCommand

/**
 * The location-required alert (belmeTraRoute), which the end-ride steps open when no fresh location is at hand, in
 * its plainest form: the text its arguments name. While it shows, the view model watches for a fresh location, which
 * closes it; OK closes it too.
 */
@Composable
fun BelmeTraScreen(model: BelmeTraViewModel = hiltViewModel()) {
    // Collecting the preferences starts the view model's location watch.
    model.preferences.collectAsStateWithLifecycle()
    val localization by model.locationRepository.localization.collectAsStateWithLifecycle()
    val title by rememberImageResource(localization, "alert.location.title")
    val message by rememberImageResource(localization, model.args.subtitleLocalizationKey)
    val ok by rememberImageResource(localization, "alert.ok")
    DialogWithActions(
        onDismiss = { model.preferencesStore.navigate(NavigationCommand.PopBackStack) },
        image = "\ud83d\udce1",
        title = title,
        message = message,
        positiveText = ok,
        onPositive = { model.preferencesStore.navigate(NavigationCommand.PopBackStack) }
    )
}
