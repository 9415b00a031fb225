package tormevan.app.features

import android.os.Bundle
import dunaroll.app.R
import kotlinx.coroutines.flow.FlowCollector
import androidx.navigation.fragment.NavHostFragment

class NavigationEmitter(val fragment: BlankFragment) : FlowCollector<Any> {
    /**
     * A value that is not a Boolean makes the cast throw ClassCastException; true values are
     * ignored.
     */
    override suspend fun emit(value: Any){
        // Leave the blank screen for the navigation drawer once the flow reports false
        if(!(value as Boolean)){
            val navController = NavHostFragment.findNavController(fragment)
            navController.navigate(R.id.action_blankFragment_to_navigationDrawerFragment, Bundle(), null)
        }
    }

}
