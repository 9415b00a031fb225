/*
 * Creates NetworkErrorViewModel with repositories from the service locator and the
 * SavedStateHandle, which AbstractSavedStateViewModelFactory builds from the owner's saved state
 * and defaultArgs.
 */
package com.ixrevan.sns.presentation.screen.error.network

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.ixrevan.sns.core.ServiceLocator

internal class NetworkErrorViewModelFactory(
    owner: SavedStateRegistryOwner,
    private val serviceLocator: ServiceLocator,
    defaultArgs: Bundle?
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // The handle is forwarded so the view model can read "arg_error". modelClass is not
        // checked, so the cast holds only when NetworkErrorViewModel is requested.
        @Suppress("UNCHECKED_CAST")
        return NetworkErrorViewModel(
            commonRepository = serviceLocator.commonRepository,
            dataRepository = serviceLocator.dataRepository,
            savedStateHandle = handle
        ) as T
    }
}
