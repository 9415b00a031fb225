/*
 * Navigation options setting launchSingleTop, so a destination already on top isn't duplicated.
 */
package locationrationale.compose

object EnableFlagLambda : Function1<androidx.navigation.NavOptionsBuilder, Unit> {
    override operator fun invoke(it: androidx.navigation.NavOptionsBuilder) {
        it.launchSingleTop = true
    }
}
