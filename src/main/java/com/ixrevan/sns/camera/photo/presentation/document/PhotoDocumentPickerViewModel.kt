/*
 * Provides the view model for the photo document picker and passes every constructor argument
 * unchanged to BaseCameraViewModel. Its init block logs creation, sets the progress flags and logs
 * the applicant's first document of the requested type.
 */
package com.ixrevan.sns.camera.photo.presentation.document

import com.ixrevan.log.LogManager
import com.ixrevan.log.logTag
import com.ixrevan.sns.camera.BaseCameraViewModel
import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.DocumentType
import com.ixrevan.sns.core.data.model.IdentitySide
import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.data.source.dynamic.DynamicRepository
import com.ixrevan.sns.core.data.source.extensions.ExtensionProvider
import com.ixrevan.sns.core.domain.GetApplicantUseCase
import com.ixrevan.sns.core.domain.GetConfigUseCase
import kotlinx.serialization.json.Json

internal class PhotoDocumentPickerViewModel(
    extensionProvider: ExtensionProvider,
    applicant: Applicant,
    type: DocumentType,
    identityType: String,
    side: IdentitySide,
    getConfigUseCase: GetConfigUseCase,
    getApplicantUseCase: GetApplicantUseCase,
    json: Json,
    commonRepository: CommonRepository,
    dataRepository: DynamicRepository
) : BaseCameraViewModel(
    extensionProvider,
    applicant,
    type,
    identityType,
    side,
    getConfigUseCase,
    getApplicantUseCase,
    json,
    commonRepository,
    dataRepository
) {
    init {
        LogManager.d(logTag(this), "Photo document picker is created")
        // This is null when getDocuments returns null or an empty list. The value is only used in
        // the log line below.
        val document = applicant.getDocuments(type)?.firstOrNull()

        showProgress(false)
        // This runs after showProgress(false). It copies the current state with progressVisible
        // set to true and leaves all other fields unchanged.
        updateState { state ->
            state.copy(
                progressVisible = true
            )
        }

        LogManager.i(logTag(this), "SDK is using - $document")
    }

}
