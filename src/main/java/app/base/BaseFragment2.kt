/*
 * Base screen that inflates layoutId and attaches its lazily built BaseFragmentLifecycle observer
 * to the fragment lifecycle in onCreate. On every start it recolours the status and navigation
 * bars. Once the view exists it hands window insets to a NavigationBarInsetListener. The
 * MainViewModel is shared with the host activity, and runWhenAttached puts off reading the top
 * inset until a view is attached.
 */
package app.base

import android.graphics.Color
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.M
import android.os.Build.VERSION_CODES.O
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnAttach
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.ui.extensions.setLightStatusBar
import dunaroll.app.R
import tormevan.app.features.MainViewModel
import tormevan.app.features.base.BaseFragmentLifecycle

abstract class BaseFragment2 : Fragment(), BaseFragmentContract {

    abstract val layoutId: Int

    override val onCreated: () -> Unit = {}

    /**
     * Scoped to the activity, so every fragment of the same activity gets the same instance.
     */
    final override val viewModel: MainViewModel by activityViewModels()

    /**
     * Lazy, so the same lifecycle object is reused whenever it is read again; this fragment is
     * passed as both of its arguments.
     */
    private val lifecycleLazy = lazy { BaseFragmentLifecycle(this, this) }


    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(layoutId, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val feature = lifecycleLazy.value
        lifecycle.addObserver(feature)
    }

    /**
     * Final, so subclasses change colours only through applyWindowColors, which reruns on each
     * start, for example after returning from another screen.
     */
    final override fun onStart() {
        super.onStart()
        applyWindowColors()
    }

    open fun applyWindowColors() {
        if (SDK_INT >= M) {
            requireActivity().window.statusBarColor = Color.TRANSPARENT
        }
        setLightStatusBar(false)
        val navBarColor = ContextCompat.getColor(requireContext(), R.color.white_percent_90)

        // Navigation bar colour and the light-icon flag are set only on API 26 and above.
        if (SDK_INT >= O) {
            requireActivity().window.navigationBarColor = navBarColor
        }

        if (SDK_INT >= O) {
            // requireView throws if no view exists; onStart runs after onCreateView, so the view
            // is present here.
            ViewCompat.getWindowInsetsController(requireView())?.isAppearanceLightNavigationBars = true
        }
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Replaces any inset listener set earlier on this view.
        ViewCompat.setOnApplyWindowInsetsListener(
            view,
            NavigationBarInsetListener(this)
        )
    }


    companion object {

        /** Passes the top system bar inset to [action] once the view is attached to a window. */
        @JvmStatic
        fun View.runWhenAttached(action: (Int) -> Unit) {
            doOnAttach {
                val topInset = ViewCompat.getRootWindowInsets(this)
                    ?.getInsets(WindowInsetsCompat.Type.systemBars())
                    ?.top
                // When no insets are available yet, action is skipped rather than called with a
                // default value.
                if (topInset != null) {
                    action.invoke(topInset)
                }
            }
        }
    }
}
