package sharing.map.coroutines

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.binding.FragmentSharingMapBinding
import dunaroll.app.R
import tormevan.app.features.sharing.map.SharingMapViewModel

/**
 * The sharing map screen. No file of it is in the tree: written from its callers in this package,
 * with only the members that they call.
 */
class SharingMapFragment : HiltDaggerFragment() {

    override val layoutId: Int get() = R.layout.fragment_sharing_map

    val sharingViewModel: SharingMapViewModel by viewModels()

    override val baseViewModel: SharingMapViewModel get() = sharingViewModel

    /** Bound to the current view on every read, so it follows the view's lifecycle. */
    val binding: FragmentSharingMapBinding get() = FragmentSharingMapBinding.bind(requireView())

    companion object {
        /** Restarts the zone refresh of the map in the view's scope. */
        @JvmStatic
        fun refresh(fragment: SharingMapFragment) {
            fragment.sharingViewModel.startRefreshJob(fragment.viewLifecycleOwner.lifecycleScope)
        }
    }
}
