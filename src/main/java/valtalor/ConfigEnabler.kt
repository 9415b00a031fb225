package valtalor

import androidx.navigation.NavOptionsBuilder

/**
 * Only sets launchSingleTop to true and leaves every other field unchanged.
 */
internal object ConfigEnabler : (NavOptionsBuilder) -> Unit {
    override fun invoke(it: NavOptionsBuilder) {
        it.launchSingleTop = true
    }
}
