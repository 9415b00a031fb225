/*
 * A base for bottom-sheet dialogs that inflate a layout chosen by subclasses, share the activity's
 * MainViewModel and show no container background or shadow. onCreate applies the sheet style and
 * registers the lifecycle observer. onCreateDialog clears the Material sheet container's
 * background once the dialog is shown. onViewCreated clears the tint and elevation of the view's
 * parent. Subclasses only supply getLayoutResId and must call super from onViewCreated.
 */
package app.base

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModelLazy
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dunaroll.app.R
import tormevan.app.features.MainViewModel
import tormevan.app.features.base.BaseFragmentLifecycle

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment(), BaseFragmentContract {

    /**
     * Scoped to the hosting activity's store, so every fragment built on this base in one activity
     * gets the same MainViewModel; reading it before the fragment is attached throws in
     * requireActivity.
     */
    final override val viewModel: MainViewModel by ViewModelLazy(
        viewModelClass = MainViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        factoryProducer = {
            requireActivity().defaultViewModelProviderFactory
        },
        extrasProducer = { requireActivity().defaultViewModelCreationExtras }
    )

    final override val onCreated: () -> Unit = {}

    /**
     * Lazy so the observer is built from a fully constructed fragment; the fragment is passed as
     * both constructor arguments.
     */
    private val lifecycleObserver: BaseFragmentLifecycle by lazy {
        BaseFragmentLifecycle(this@BaseBottomSheetDialogFragment, this@BaseBottomSheetDialogFragment)
    }

    @LayoutRes
    abstract fun getLayoutResId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before onCreateDialog builds the dialog, which is why this happens
        // in onCreate.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
        lifecycle.addObserver(lifecycleObserver)
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet container only exists once the dialog is shown, so the lookup waits for the
        // show listener; if it is not found, nothing changes.
        dialog.setOnShowListener { _ ->
            dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let {
                it.setBackgroundResource(android.R.color.transparent)
            }
        }
        return dialog
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast assumes the inflated view sits inside a parent View, the sheet container, and
        // throws otherwise.
        val parent = requireView().parent as View
        // CLEAR mode with a transparent tint, together with zero elevation, removes the
        // container's fill and its shadow.
        parent.backgroundTintMode = PorterDuff.Mode.CLEAR
        parent.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
        parent.elevation = 0f
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(getLayoutResId(), container, false)
    }
}
