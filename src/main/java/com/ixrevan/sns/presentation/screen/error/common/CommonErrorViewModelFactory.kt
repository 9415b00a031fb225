package com.ixrevan.sns.presentation.screen.error.common

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.ixrevan.sns.core.ServiceLocator

internal class CommonErrorViewModelFactory(
    owner: SavedStateRegistryOwner,
    private val serviceLocator: ServiceLocator,
    defaultArgs: Bundle?
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // The unchecked cast holds only while this factory builds nothing but
        // CommonErrorViewModel. The key is ignored; the handle holds the fragment's arguments.
        return CommonErrorViewModel(
            serviceLocator.extensionProvider,
            serviceLocator.commonRepository,
            serviceLocator.dataRepository,
            handle
        ) as T
    }
}
