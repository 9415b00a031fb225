package app.usecases.payment

import app.ui.navigation.Navigator
import user.UserRepositoryImpl

/**
 * The sidebar's and vehicle card's settings source: the navigator and the user repository it is
 * built from. Each view model gets its own.
 */
class SidebarSettings(
    val navigator: Navigator,
    val userRepository: UserRepositoryImpl,
) {
    /** Runs a menu action that leaves the menu itself (wallet, subscriptions). */
    fun handle(action: () -> Unit) = action()
}
