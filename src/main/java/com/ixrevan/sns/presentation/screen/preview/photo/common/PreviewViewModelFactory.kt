/*
 * Supplies the common preview view model with a SavedStateHandle and with collaborators taken from
 * the service locator, creating fresh use case instances on each create call.
 */
package com.ixrevan.sns.presentation.screen.preview.photo.common

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.ixrevan.sns.core.ServiceLocator
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.domain.GetCountriesUseCase
import com.ixrevan.sns.domain.UploadDocumentImagesUseCase

@Suppress("UNCHECKED_CAST")
internal class PreviewViewModelFactory(
    private val document: Document?,
    owner: SavedStateRegistryOwner,
    private val serviceLocator: ServiceLocator,
    args: Bundle?
) : AbstractSavedStateViewModelFactory(owner, args) {

    /**
     * The key and requested class are ignored, and the result is always a PreviewCommonViewModel
     * cast unchecked to T, so this factory fits only requests for that type. Its countries use
     * case shares the repositories and Json given to the view model.
     */
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T = PreviewCommonViewModel(
        document,
        handle,
        UploadDocumentImagesUseCase(serviceLocator),
        serviceLocator.commonRepository,
        serviceLocator.dataRepository,
        serviceLocator.extensionProvider,
        serviceLocator.json,
        serviceLocator.rotationDetector,
        GetCountriesUseCase(
            serviceLocator.commonRepository,
            serviceLocator.dataRepository,
            serviceLocator.json
        ),
    ) as T
}
