/*
 * Creates the image viewer's ViewModel from the argument Bundle that is also passed to the
 * saved-state base factory, plus two repositories taken from the ServiceLocator.
 */
package com.ixrevan.sns.core.presentation.screen.imageviewer

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.ixrevan.sns.core.ServiceLocator

internal class SNSImageViewerViewModelFactory(
    owner: SavedStateRegistryOwner,
    private val args: Bundle?,
    private val serviceLocator: ServiceLocator
) : AbstractSavedStateViewModelFactory(owner, args) {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // The SavedStateHandle is not used. The unchecked cast assumes that modelClass is
        // SNSImageViewerViewModel.
        return SNSImageViewerViewModel(args, serviceLocator.commonRepository, serviceLocator.dataRepository) as T
    }

    companion object
}
