/*
 * Base for screens that report errors: once the view exists, it observes the view model's error
 * events and forwards them to the app listener, bound to the view's lifecycle.
 */
package com.ixrevan.sns.presentation.screen.error

import android.os.Bundle
import android.view.View
import com.ixrevan.sns.core.presentation.BaseFragment
import com.ixrevan.sns.core.presentation.base.SNSViewModel

internal abstract class ErrorFragment<S : SNSViewModel.SNSViewModelState, VM : ErrorViewModel<S>> : BaseFragment<S, VM>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.getErrorEvents().observe(viewLifecycleOwner) {
            // If the event or its content is null, nothing is forwarded.
            it?.getContentIfNotHandled()?.let { errorData ->
                appListener?.onError(errorData)
            }
        }
    }

    override fun onBackPressed() {
        appListener?.onBackPressed()
    }
}
