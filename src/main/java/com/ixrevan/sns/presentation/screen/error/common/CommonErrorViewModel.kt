/*
 * Supplies the common error screen's texts and its error data. The state starts empty, and after
 * the base class's onPrepared runs, the title, the HTML subtitle and the go-back label are loaded
 * by key. createErrorData reads the error from the saved-state handle under the key the fragment's
 * newInstance writes.
 */
package com.ixrevan.sns.presentation.screen.error.common

import androidx.lifecycle.SavedStateHandle
import com.ixrevan.sns.core.data.model.ErrorData
import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.data.source.dynamic.DynamicRepository
import com.ixrevan.sns.core.data.source.extensions.ExtensionProvider
import com.ixrevan.sns.core.presentation.base.SNSViewModel
import com.ixrevan.sns.presentation.screen.error.ErrorViewModel

internal class CommonErrorViewModel(
    private val extensionProvider: ExtensionProvider,
    commonRepository: CommonRepository,
    dataRepository: DynamicRepository,
    private val savedStateHandle: SavedStateHandle
) : ErrorViewModel<CommonErrorViewModel.ViewState>(commonRepository, dataRepository) {

    /**
     * Every field is null until onPrepared fills it, and the fragment writes each field straight
     * into its view.
     */
    data class ViewState(
        val title: CharSequence? = null,
        val subtitle: CharSequence? = null,
        val goBack: CharSequence? = null
    ): SNSViewModel.SNSViewModelState

    override fun getDefaultState(): ViewState =
        ViewState()

    /**
     * The error passed to the fragment (its arguments reach the handle), or a default ErrorData.Error
     * without one.
     */
    override fun createErrorData(): ErrorData {
        return savedStateHandle.get<ErrorData.Error>("arg_error") ?: ErrorData.Error()
    }

    override fun onPrepared() {
        super.onPrepared()
        // A missing string leaves its field null, because let runs only on a non-null value. Title
        // and subtitle are parsed by extensionProvider, while the button label is used as
        // returned.
        updateState { copy(
            title = getString("sns_oops_fatal_title")?.let(extensionProvider::parse),
            subtitle = getString("sns_oops_fatal_html")?.let(extensionProvider::parse),
            goBack = getString("sns_oops_action_goBack")
        ) }
    }
}
