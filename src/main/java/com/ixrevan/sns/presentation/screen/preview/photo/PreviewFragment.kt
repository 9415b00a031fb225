package com.ixrevan.sns.presentation.screen.preview.photo

import android.os.Bundle
import android.widget.TextView
import com.ixrevan.internal.R
import com.ixrevan.sns.core.presentation.BaseFragment

/**
 * Base of the screens that preview a document's pictures: shows the document's title.
 */
internal abstract class PreviewFragment<VM : PreviewViewModel> : BaseFragment<PreviewViewModel.State, VM>() {

    override val layoutId: Int
        get() = R.layout.sns_fragment_preview

    override fun handleState(state: PreviewViewModel.State, savedState: Bundle?) {
        view?.findViewById<TextView>(R.id.sns_title)?.text = state.title
    }
}
