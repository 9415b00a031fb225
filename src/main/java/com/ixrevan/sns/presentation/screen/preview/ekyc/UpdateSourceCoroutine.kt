/*
 * Builds the next eKYC screen state for a source update: it takes the view model's prepared state
 * and overrides its step, button label, source key, source list and documents.
 */
package com.ixrevan.sns.presentation.screen.preview.ekyc

import com.ixrevan.sns.domain.ApplicantData
import com.ixrevan.sns.domain.SourceDocument

/**
 * Implementation for a state update inside the [SNSEkycViewModel.updateSource] coroutine.
 */
internal class UpdateSourceCoroutine(
    private val sourceKey: String,
    private val viewModel: SNSEkycViewModel,
    private val sources: ArrayList<ApplicantData>,
    private val documents: List<SourceDocument>,
) {

    /**
     * Any field not named in copy keeps the value that prepareState returned.
     */
    suspend fun invoke(
        state: SNSEkycViewModel.State
    ): SNSEkycViewModel.State = viewModel.prepareState(state)
        .copy(
            state = viewModel.sourceKeyFrom,
            label = viewModel.showAction("sns_ekyc_action_continue"),
            sourceKey = this@UpdateSourceCoroutine.sourceKey,
            sources = sources,
            documents = documents,
        )
}
