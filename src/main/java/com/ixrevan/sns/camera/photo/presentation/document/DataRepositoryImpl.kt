package com.ixrevan.sns.camera.photo.presentation.document

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.ixrevan.sns.core.ServiceLocator
import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.DocumentType
import com.ixrevan.sns.core.data.model.IdentitySide
import com.ixrevan.sns.core.domain.GetApplicantUseCase
import com.ixrevan.sns.core.domain.GetConfigUseCase

/**
 * Builds the document picker's view model from the arguments DocumentPickerFragment.newInstance
 * wrote. A document with no sub-type named stands for itself; with no side named, its front is
 * taken.
 */
@Suppress("UNCHECKED_CAST")
internal class DataRepositoryImpl(
    owner: SavedStateRegistryOwner,
    private val serviceLocator: ServiceLocator,
    args: Bundle?
) : AbstractSavedStateViewModelFactory(owner, args) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        val type = DocumentType(requireNotNull(handle.get<String>("EXTRA_DOCUMENT_TYPE")) { "No document type" })
        val side = handle.get<String>("EXTRA_DOCUMENT_SIDE")
        return PhotoDocumentPickerViewModel(
            serviceLocator.extensionProvider,
            requireNotNull(handle.get<Applicant>("EXTRA_APPLICANT")) { "No applicant" },
            type,
            handle.get<String>("EXTRA_ONLY_ID_DOC") ?: type.value,
            IdentitySide.entries.firstOrNull { it.value == side } ?: IdentitySide.Front,
            GetConfigUseCase(serviceLocator),
            GetApplicantUseCase(serviceLocator),
            serviceLocator.json,
            serviceLocator.commonRepository,
            serviceLocator.dataRepository
        ) as T
    }
}
