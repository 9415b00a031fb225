/*
 * Shows the common document preview by passing the document from the fragment arguments to a
 * saved-state factory that builds the view model.
 */
package com.ixrevan.sns.presentation.screen.preview.photo.common

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.presentation.screen.preview.photo.PreviewFragment

internal class CommonPreviewFragment : PreviewFragment<PreviewCommonViewModel>() {

    override val viewModel: PreviewCommonViewModel by viewModels {
        PreviewViewModelFactory(
            arguments?.getParcelable("ARGS_DOCUMENT"),
            this,
            serviceLocator,
            arguments
        )
    }

    companion object Factory {

        fun Document.createFragment(): Fragment {
            val fragment = CommonPreviewFragment()
            val bundle = Bundle()
            // This key must match the one read in the viewModels factory, or the view model gets a
            // null document.
            bundle.putParcelable("ARGS_DOCUMENT", this)
            fragment.arguments = bundle
            return fragment
        }
    }
}
