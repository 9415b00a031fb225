/*
 * Configures navigation so that a destination already on top is not pushed a second time.
 */
package ty

import androidx.navigation.NavOptionsBuilder

public object EnableFlagLambda : (NavOptionsBuilder) -> Unit {

    override fun invoke(modelSheetState: NavOptionsBuilder) {
        modelSheetState.launchSingleTop = true
    }
}
