/*
 * Holds the one piece of state the terms screen needs, the accept button label, and fills it once
 * the view model is prepared.
 */
package com.ixrevan.sns.presentation.dialogs.bottomsheet

import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.data.source.dynamic.DynamicRepository
import com.ixrevan.sns.core.presentation.base.SNSViewModel

internal class TermsAndConditionsFragmentViewModel(
    commonRepository: CommonRepository,
    dataRepository: DynamicRepository,
) : SNSViewModel<TermsAndConditionsFragmentViewModel.ViewState>(commonRepository, dataRepository) {

    data class ViewState(
        val accept: CharSequence? = null,
    ) : SNSViewModelState

    /**
     * The label is looked up by its string key and copied into the state; before this runs, the
     * default state leaves it null.
     */
    override fun onPrepared() {
        super.onPrepared()
        val key = "sns_tos_action_accept"
        updateState {
            copy(
                accept = getString(key)
            )
        }
    }

    override fun getDefaultState(): ViewState {
        return ViewState()
    }
}
