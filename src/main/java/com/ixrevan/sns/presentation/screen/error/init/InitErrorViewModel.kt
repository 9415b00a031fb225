/*
 * Fills the fatal start-up error screen: once the base error view model is prepared, the state
 * takes its title, HTML subtitle and back button label from strings looked up by key.
 */
package com.ixrevan.sns.presentation.screen.error.init

import com.ixrevan.sns.core.data.model.ErrorData
import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.data.source.dynamic.DynamicRepository
import com.ixrevan.sns.core.presentation.base.SNSViewModel
import com.ixrevan.sns.presentation.screen.error.ErrorViewModel

/**
 * The screen shown when the SDK could not start: the fatal error texts and a button that hands
 * the error to the host.
 */
internal class InitErrorViewModel(
    commonRepository: CommonRepository,
    dataRepository: DynamicRepository,
) : ErrorViewModel<InitErrorViewModel.ViewState>(commonRepository, dataRepository) {

    /**
     * Each text stays null until onPrepared fills it.
     */
    data class ViewState(
        val title: CharSequence? = null,
        val subtitle: CharSequence? = null,
        val goBack: CharSequence? = null,
    ) : SNSViewModel.SNSViewModelState

    override fun getDefaultState(): ViewState = ViewState()

    /**
     * The error handed on is built without a throwable.
     */
    override fun createErrorData(): ErrorData = ErrorData.Error()

    override fun onPrepared() {
        // The base preparation runs first; the texts are then copied over the state it leaves.
        super.onPrepared()
        updateState {
            copy(
                title = getString("sns_oops_fatal_title"),
                subtitle = getString("sns_oops_fatal_html"),
                goBack = getString("sns_oops_action_goBack"),
            )
        }
    }
}
