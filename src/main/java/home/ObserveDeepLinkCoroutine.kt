/*
 * Watches the stored deep link and ignores empty values. A "loyalty" link navigates to
 * loyaltyRoute with LoyaltyPopUpInclusive options; any other non-empty link causes no navigation.
 * In both cases the session is then edited with an empty update.
 */
package home

import androidx.datastore.preferences.core.edit
import app.preferences.PreferencesUpdate
import androidx.navigation.navOptions
import app.ui.navigation.NavigationCommand
import kotlinx.coroutines.flow.filter
import loyalty.LoyaltyPopUpInclusive
import tormevan.app.ui.screens.home.HomeViewModel

internal suspend fun observeDeepLinkCoroutine(model: HomeViewModel) {
    // This suspends for as long as the flow keeps emitting, so the calling coroutine's scope
    // decides how long the watch lasts.
    model.rentalRepository.deepLinkFlow()
        .filter { it.isNotEmpty() }
        .collect { deepLink ->
            if (deepLink == "loyalty") {
                model.dataSource.navigate(
                    NavigationCommand.NavigateTo(
                        route = "loyaltyRoute",
                        navOptions = navOptions(LoyaltyPopUpInclusive),
                    )
                )
            }
            // Clears the stored deep link once it has been handled.
            model.rentalRepository.getSession().edit(PreferencesUpdate("", null))
        }
}
