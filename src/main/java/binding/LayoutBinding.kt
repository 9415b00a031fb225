package binding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding

/**
 * The view binding of R.layout.main_activity: its root, the Compose host (contentView) and the
 * fragment container of the nav host. layoutId tells which inflated layout it binds (1 for
 * main_activity).
 */
class LayoutBinding(
    private val rootView: ConstraintLayout,
    val contentView: View,
    val navHostFragmentContainerView: FragmentContainerView,
    val layoutId: Int,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
