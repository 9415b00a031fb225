/*
 * Supplies the network-error screen's texts and the error it reports. Once prepared, it fills
 * title, subtitle and retry label by looking up string keys through getString. createErrorData
 * reads the "arg_error" entry, which comes from the fragment's arguments via the factory's
 * SavedStateHandle.
 */
package com.ixrevan.sns.presentation.screen.error.network

import androidx.lifecycle.SavedStateHandle
import com.ixrevan.sns.core.data.model.ErrorData
import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.data.source.dynamic.DynamicRepository
import com.ixrevan.sns.core.presentation.base.SNSViewModel
import com.ixrevan.sns.presentation.screen.error.ErrorViewModel

internal class NetworkErrorViewModel(
    commonRepository: CommonRepository,
    dataRepository: DynamicRepository,
    private val savedStateHandle: SavedStateHandle
) : ErrorViewModel<NetworkErrorViewModel.ViewState>(commonRepository, dataRepository) {

    override fun getDefaultState(): ViewState = ViewState()

    /**
     * super.onPrepared runs first, and until this update the state keeps the all-null defaults
     * from getDefaultState.
     */
    override fun onPrepared() {
        super.onPrepared()
        updateState {
            copy(
                title = getString("sns_oops_network_title"),
                subtitle = getString("sns_oops_network_html"),
                retry = getString("sns_oops_action_retry")
            )
        }
    }

    /**
     * Supplies the error passed to the fragment, or a default-constructed ErrorData.Error without one.
     */
    override fun createErrorData(): ErrorData = savedStateHandle.get<ErrorData.Error>("arg_error") ?: ErrorData.Error()

    /**
     * Each field is nullable, so the views show null text until onPrepared copies the looked-up
     * strings in.
     */
    data class ViewState(
        val title: CharSequence? = null,
        val subtitle: CharSequence? = null,
        val retry: CharSequence? = null,
    ) : SNSViewModel.SNSViewModelState {

        override fun toString() = "ViewState(title=$title, subtitle=$subtitle, retry=$retry)"
    }
}
