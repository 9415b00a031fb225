/*
 * Shows a network-failure screen with a warning icon, a title, a subtitle and a retry button whose
 * texts come from NetworkErrorViewModel's state. newInstance stores the error under "arg_error".
 * The same arguments bundle is given to the view model factory, so the view model reads the error
 * from its SavedStateHandle while the fragment reads it for analytics and the cancel result.
 * Pressing retry logs a click and hands control to the view model's emitError, and cancelling ends
 * with an abnormal termination that carries the throwable.
 */
package com.ixrevan.sns.presentation.screen.error.network

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.ixrevan.internal.R
import com.ixrevan.sns.core.analytics.Control
import com.ixrevan.sns.core.common.CoreConfig
import com.ixrevan.sns.core.common.ViewFinder
import com.ixrevan.sns.core.data.listener.SNSIconHandler
import com.ixrevan.sns.core.data.model.ErrorData
import com.ixrevan.sns.core.data.model.SNSCompletionResult
import com.ixrevan.sns.core.widget.SNSImageView
import com.ixrevan.sns.core.widget.SNSStepState
import com.ixrevan.sns.core.widget.setSnsStepState
import com.ixrevan.sns.presentation.screen.error.ErrorFragment

internal class NetworkErrorFragment : ErrorFragment<NetworkErrorViewModel.ViewState, NetworkErrorViewModel>() {

    /**
     * The fragment's arguments become defaultArgs, which puts "arg_error" into the
     * SavedStateHandle that NetworkErrorViewModel reads.
     */
    override val viewModel by viewModels<NetworkErrorViewModel> {
        NetworkErrorViewModelFactory(this, serviceLocator, arguments)
    }

    override val layoutId: Int get() = R.layout.sns_fragment_network_error

    private val ivIcon by ViewFinder.findView<SNSImageView>(this, R.id.sns_error_icon)

    private val tvTitle by ViewFinder.findView<TextView>(this, R.id.sns_error_title)

    private val tvSubTitle by ViewFinder.findView<TextView>(this, R.id.sns_error_subtitle)

    private val btnTryAgain by ViewFinder.findView<Button>(this, R.id.sns_primary_button)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logs "unknown" when the argument is missing, holds no throwable, or the throwable's
        // message is null.
        analyticsDelegate.sendOpen(
            screen,
            mapOf("error" to (getErrorArgument()?.throwable?.message ?: "unknown"))
        )

        // The icon is set to the PENDING step state before the warning drawable from the
        // configured icon handler is applied.
        ivIcon?.setSnsStepState(SNSStepState.PENDING)
        ivIcon?.setImageDrawable(
            CoreConfig.iconHandler.onResolveIcon(
                requireContext(),
                SNSIconHandler.SNSResultIcons.WARNING.imageName
            )
        )
        btnTryAgain?.setOnClickListener(::onRetryClick)
    }

    private fun onRetryClick(view: View) {
        analyticsDelegate.sendClick(screen, Control.RetryButton)
        viewModel.emitError()
    }

    /**
     * All three texts are null until the view model's onPrepared fills them.
     */
    override fun handleState(state: NetworkErrorViewModel.ViewState, savedInstanceState: Bundle?) {
        tvTitle?.text = state.title
        tvSubTitle?.text = state.subtitle
        btnTryAgain?.text = state.retry
    }

    /**
     * The throwable is null when no error argument was supplied.
     */
    override fun onCancelResult(): SNSCompletionResult {
        return SNSCompletionResult.AbnormalTermination(getErrorArgument()?.throwable)
    }

    private fun getErrorArgument(): ErrorData.Error? {
        // The as? cast gives null when the key is absent or holds a value of another type.
        return arguments?.getSerializable("arg_error") as? ErrorData.Error
    }

    companion object {
        /**
         * The "arg_error" key must match what getErrorArgument and
         * NetworkErrorViewModel.createErrorData read.
         */
        fun newInstance(error: ErrorData.Error): Fragment {
            return NetworkErrorFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("arg_error", error)
                }
            }
        }
    }
}
