package tormevan.app.ui.screens.support

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import arguments.ArgumentDecoder

import auth.AuthRepository

import app.base.BaseViewModel

import com.onesignal.z3_2

import com.squareup.moshi.Moshi

import json.JsonSupport

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

import app.ui.navigation.Navigator

import support.SupportItemProvider

internal class SupportViewModel(
    savedStateHandle: SavedStateHandle,
    supportItemProvider: SupportItemProvider,
    authRepository: AuthRepository,
    private val navigator: Navigator,
) : BaseViewModel() {

    /**
     * Throws if the saved-state argument is missing, and the generated adapter throws if
     * controlFlow is absent or null.
     */
    val args = JsonSupport.fromJson(
        Moshi.Builder(),
        SupportArgs::class.java,
        ArgumentDecoder.decode(
            savedStateHandle.get<String>("argumentPlaceholder")
                ?: throw Throwable("argumentPlaceholder not set"),
        ),
    ) as SupportArgs
    val user = authRepository.userState

    /**
     * Loads items once per collection. WhileSubscribed(5000) keeps them through gaps under five
     * seconds, and the value is null until the first emission.
     */
    val supportItems =
        flow {
            emit(supportItemProvider.getSupportItems(args.controlFlow))
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = null,
        )

    init {
        z3_2.e("support")
    }
}
