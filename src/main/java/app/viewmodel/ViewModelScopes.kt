package app.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

object ViewModelScopes {
    /**
     * The Hilt view-model factory for a store owner (a navigation entry), as hiltViewModel builds it over the owner's
     * default factory; null for an owner that has none.
     */
    @Composable
    fun viewModelStoreOwner(owner: ViewModelStoreOwner): ViewModelProvider.Factory? =
        if (owner is HasDefaultViewModelProviderFactory) {
            HiltViewModelFactory(LocalContext.current, owner.defaultViewModelProviderFactory)
        } else {
            null
        }
}
