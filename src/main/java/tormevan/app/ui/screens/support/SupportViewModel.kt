/*
 * Decodes the support screen's arguments from saved state, then loads the support items for their
 * control flow into a state flow the screen observes. A OneSignal outcome is sent once, when the
 * view model is created. Back presses go to the navigator as a navigate-up command.
 */
package tormevan.app.ui.screens.support

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import arguments.decodeArgument

import user.UserRepositoryImpl

import app.base.BaseViewModel

import com.onesignal.OneSignal

import com.squareup.moshi.Moshi

import json.JsonDecoder

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

import app.ui.navigation.Navigator
import app.ui.navigation.NavigationCommand

import app.support.SupportItemsLoader

class SupportViewModel(
    savedStateHandle: SavedStateHandle,
    supportItemProvider: SupportItemsLoader,
    authRepository: UserRepositoryImpl,
    val dispatcher: Navigator,
) : BaseViewModel() {

    /**
     * Construction throws if the saved-state key is missing; the decoded value is then cast to
     * SupportArgs.
     */
    val args = JsonDecoder.decode(
        Moshi.Builder(),
        SupportArgs::class.java,
        decodeArgument(
            savedStateHandle.get<String>("argumentPlaceholder")
                ?: throw Throwable("argumentPlaceholder not set"),
        ),
    ) as SupportArgs
    val user = authRepository.currentUser

    /**
     * Null until the loader returns. The load starts only when the flow is collected, and it runs
     * again if collection resumes more than 5000 ms after the last collector left.
     */
    val supportState =
        flow {
            emit(supportItemProvider.getSupportItems(args.controlFlow))
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = null,
        )

    init {
        OneSignal.sendOutcome("support")
    }

    /** Back leaves the support screen. */
    fun onBackButtonPressed() = dispatcher.navigate(NavigationCommand.NavigateUp)
}
