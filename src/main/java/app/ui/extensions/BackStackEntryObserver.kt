package app.ui.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import androidx.navigation.fragment.findNavController

/**
 * Runs action whenever the value stored under key in the back stack entry with destination entryId
 * turns true, then sets it back to false.
 */
fun Fragment.observeEventInBackStackEntry(
    entryId: Int,
    key: String,
    action: suspend () -> Unit
) {
    lifecycleScope.launch {
        // flow of the current back stack entries
        val flow = findNavController().currentBackStackEntryFlow
        // wait for the entry whose destination has the given id
        val backStackEntry = flow.first { it.destination.id == entryId }
        // collect only while the entry's lifecycle is at least created
        backStackEntry.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            // observe the saved state value stored under the key
            backStackEntry.savedStateHandle.getLiveData<Boolean>(key).asFlow()
                .collect {
                    // execute action only if is true
                    if (it == true) {
                        // The reset stops action from running again when LiveData re-emits its
                        // current value on a new collection.
                        action.invoke()
                        // reset value
                        backStackEntry.savedStateHandle[key] = false
                    }
                }
        }
    }
}
