package com.ixrevan.sns.core.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ixrevan.sns.core.ServiceLocator
import com.ixrevan.sns.core.analytics.Screen
import com.ixrevan.sns.core.analytics.ScreenTracker
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.ErrorData
import com.ixrevan.sns.core.data.model.SNSCompletionResult
import com.ixrevan.sns.core.presentation.base.SNSViewModel
import kotlinx.coroutines.launch

/**
 * Base of the SDK's screens: inflates [layoutId], shows each state of [viewModel] through
 * [handleState], hands its events to [handleEvent] and the back button to [onBackPressed].
 */
internal abstract class BaseFragment<S : SNSViewModel.SNSViewModelState, VM : SNSViewModel<S>> : Fragment() {

    abstract val viewModel: VM

    abstract val layoutId: Int

    /** The session's repositories. */
    protected val serviceLocator: ServiceLocator
        get() = ServiceLocator.current ?: error("No verification session is running")

    /** The host of the SDK's screens, when it listens. */
    protected val appListener: SNSAppListener?
        get() = activity as? SNSAppListener

    protected val screen: Screen
        get() = SNSAnalyticsScreenMapper.getScreenByFragment(this)

    protected val analyticsDelegate: ScreenTracker by lazy {
        ScreenTracker(screen, emptyMap(), emptyMap(), emptyMap(), emptyMap())
    }

    abstract fun handleState(state: S, savedState: Bundle?)

    /** Handles a one-off event of [viewModel]; an error goes to the host, which shows its error screen. */
    open fun handleEvent(event: SNSViewModel.SNSViewModelEvent) {
        if (event is SNSViewModel.ErrorEvent) appListener?.onError(ErrorData.Error(event.error))
    }

    open fun onBackPressed() {
        appListener?.onBackPressed()
    }

    /** What the SDK reports when the user leaves it on this screen. */
    open fun onCancelResult(): SNSCompletionResult = SNSCompletionResult.AbnormalTermination(null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onBackPressed()
        })
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.events.collect(::handleEvent) }
                viewModel.viewState.collect { handleState(it, savedInstanceState) }
            }
        }
    }
}

/**
 * The activity that hosts the SDK's screens.
 */
internal interface SNSAppListener {
    fun onError(error: com.ixrevan.sns.core.data.model.ErrorData)
    fun onBackPressed()

    /** Opens the screen of the step that asks for [document]. */
    fun showDocument(document: Document)
}
