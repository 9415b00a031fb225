/*
 * Shows an empty layout and, while its view exists, collects the navigator's event flow through
 * NavigationEmitter, which navigates on to the drawer when the flow emits false.
 */
package tormevan.app.features

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import dunaroll.app.R
import app.inject.BaseHiltFragment
import kotlinx.coroutines.launch
import app.ui.navigation.Navigator

class BlankFragment : BaseHiltFragment(R.layout.fragment_blank) {
    /**
     * Must be assigned before onViewCreated runs, or reading it throws.
     */
    lateinit var viewModel: Navigator
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.eventFlow.collect(
                NavigationEmitter(this@BlankFragment))
        }
    }
}
