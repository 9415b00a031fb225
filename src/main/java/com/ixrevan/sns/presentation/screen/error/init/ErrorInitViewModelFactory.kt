/*
 * Creates InitErrorViewModel instances for a saved-state-aware ViewModel provider, supplying the
 * common and dynamic repositories taken from the service locator; the SavedStateHandle and
 * defaultArgs are not passed on to the view model.
 */
package com.ixrevan.sns.presentation.screen.error.init

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.ixrevan.sns.core.ServiceLocator

internal class ErrorInitViewModelFactory(
    owner: SavedStateRegistryOwner,
    private val serviceLocator: ServiceLocator,
    defaultArgs: Bundle?
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // modelClass is not consulted, so the unchecked cast holds only when InitErrorViewModel is
        // the class being requested.
        @Suppress("UNCHECKED_CAST")
        return InitErrorViewModel(
            serviceLocator.commonRepository,
            serviceLocator.dataRepository
        ) as T
    }
}
