/*
 * Preview view model for common documents that adds no state of its own. It forwards its
 * dependencies to the shared PreviewViewModel base and starts loading once preparation finishes.
 */
package com.ixrevan.sns.presentation.screen.preview.photo.common

import androidx.lifecycle.SavedStateHandle
import com.ixrevan.log.LogManager
import com.ixrevan.log.logTag
import com.ixrevan.sns.core.common.RotationDetector
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.data.source.dynamic.DynamicRepository
import com.ixrevan.sns.core.data.source.extensions.ExtensionProvider
import com.ixrevan.sns.core.domain.GetCountriesUseCase
import com.ixrevan.sns.domain.UploadDocumentImagesUseCase
import com.ixrevan.sns.presentation.screen.preview.photo.PreviewViewModel
import kotlinx.serialization.json.Json
import logging.logMessage

/**
 * Parameter order differs from the base constructor, which takes the upload use case after
 * extensions, so the arguments are passed on in a different order.
 */
internal class PreviewCommonViewModel(
    document: Document?,
    savedStateHandle: SavedStateHandle,
    uploadDocumentImagesUseCase: UploadDocumentImagesUseCase,
    commonRepository: CommonRepository,
    dataRepository: DynamicRepository,
    extensions: ExtensionProvider,
    json: Json,
    rotationDetector: RotationDetector,
    countriesUseCase: GetCountriesUseCase
) : PreviewViewModel(
    document,
    savedStateHandle,
    commonRepository,
    dataRepository,
    extensions,
    uploadDocumentImagesUseCase,
    json,
    rotationDetector,
    countriesUseCase,
) {

    init {
        LogManager.logMessage(logTag(this), "Preview Common Document is created")
    }

    override fun onPrepared() {
        super.onPrepared()
        // Runs after the base preparation, so loading starts only once that is done.
        onLoad()
    }
}
