/*
 * Shows a fatal error screen for an error handed in through the fragment arguments. newInstance
 * stores the error under "arg_error", and both the error getter and the view model's saved-state
 * handle read it back from there. On view creation the fragment logs an open event, sets the
 * failure icon and wires the subtitle links and the go-back button. Texts come only from view
 * model state through handleState.
 */
package com.ixrevan.sns.presentation.screen.error.common

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.ixrevan.internal.R
import com.ixrevan.sns.core.analytics.Control
import com.ixrevan.sns.core.common.CoreConfig
import com.ixrevan.sns.core.common.handleUrlClicks
import com.ixrevan.sns.core.common.lifecycleAwareFindView
import com.ixrevan.sns.core.data.listener.SNSIconHandler
import com.ixrevan.sns.core.data.model.ErrorData
import com.ixrevan.sns.core.data.model.SNSCompletionResult
import com.ixrevan.sns.core.widget.SNSImageView
import com.ixrevan.sns.core.widget.SNSStepState
import com.ixrevan.sns.core.widget.setSnsStepState
import com.ixrevan.sns.presentation.screen.error.ErrorFragment

internal class CommonErrorFragment :
    ErrorFragment<CommonErrorViewModel.ViewState, CommonErrorViewModel>() {

    override val layoutId: Int
        get() = R.layout.sns_fragment_common_error

    /**
     * Each view reference is nullable, so every use below goes through a safe call.
     */
    private val ivIcon: SNSImageView? by lifecycleAwareFindView(R.id.sns_error_icon)

    private val tvTitle: TextView? by lifecycleAwareFindView(R.id.sns_error_title)

    private val tvSubTitle: TextView? by lifecycleAwareFindView(R.id.sns_error_subtitle)

    private val btnGoBack: Button? by lifecycleAwareFindView(R.id.sns_primary_button)

    // Error passed in through the fragment arguments.
    private val error: ErrorData.Error?
        get() = arguments?.getSerializable("arg_error") as? ErrorData.Error

    /**
     * Passing the arguments as the factory's default args puts the "arg_error" entry into the view
     * model's SavedStateHandle.
     */
    override val viewModel: CommonErrorViewModel by viewModels { CommonErrorViewModelFactory(this, serviceLocator, arguments) }

    override fun onCancelResult(): SNSCompletionResult {
        // The throwable is null when no error argument is set or the error carries none.
        return SNSCompletionResult.AbnormalTermination(error?.throwable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The message falls back to "unknown" when there is no error, no throwable or a null
        // message.
        analyticsDelegate.sendOpen(screen, mapOf("error" to (error?.throwable?.message ?: "unknown")))

        // The icon is the failure result icon in the rejected step state, whatever the error is.
        ivIcon?.setSnsStepState(SNSStepState.REJECTED)
        ivIcon?.setImageDrawable(
            CoreConfig.iconHandler.onResolveIcon(
                requireContext(),
                SNSIconHandler.SNSResultIcons.FAILURE.imageName
            )
        )
        // Links tapped in the parsed HTML subtitle go to the view model instead of being handled
        // here.
        tvSubTitle?.handleUrlClicks {
            viewModel.onLinkClicked(it)
        }
        btnGoBack?.setOnClickListener(::onGoBackClick)
    }

    private fun goBack(view: View) {
        // The click is logged before emitError hands the error on.
        analyticsDelegate.sendClick(screen, Control.GoBackButton)
        viewModel.emitError()
    }

    private fun onGoBackClick(view: View) {
        goBack(view)
    }

    override fun handleState(state: CommonErrorViewModel.ViewState, savedInstanceState: Bundle?) {
        tvTitle?.text = state.title
        tvSubTitle?.text = state.subtitle
        btnGoBack?.text = state.goBack
    }

    companion object {

        fun newInstance(
            error: ErrorData.Error
        ): Fragment {
            return CommonErrorFragment().apply {
                // This key must match the one read by the error getter and by
                // CommonErrorViewModel.createErrorData.
                arguments = Bundle().apply { putSerializable("arg_error", error) }
            }
        }
    }
}
