package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dunaroll.app.R

/**
 * A bottom sheet with a layout and a view model of its own (the map filter, through
 * app.ui.mapfilter.BaseHiltFragment); BaseBottomSheetDialogFragment's sheets take the activity's
 * MainViewModel and name their layout by getLayoutResId.
 */
abstract class ViewModelBottomSheetDialogFragment : BottomSheetDialogFragment() {
    @get:LayoutRes
    abstract val layoutId: Int

    abstract val viewModel: BaseViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutId, container, false)
}
