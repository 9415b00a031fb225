package backqueue

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

class BackQueueSetter(
    private val enabled: Boolean,
    private val source: NavController,
) : (NavOptionsBuilder) -> Unit {

    override fun invoke(state: NavOptionsBuilder) {
        // When disabled, the state is left untouched.
        if (enabled) {
            // Target is taken from the first entry of the back queue.
            // FlagEnabler makes the pop inclusive, so the first entry is popped too.
            state.popUpTo(source.currentBackStack.value.first().destination.id, FlagEnabler)
        }
    }

    private object FlagEnabler : (PopUpToBuilder) -> Unit {

        override fun invoke(flags: PopUpToBuilder) {
            flags.inclusive = true
        }
    }
}
