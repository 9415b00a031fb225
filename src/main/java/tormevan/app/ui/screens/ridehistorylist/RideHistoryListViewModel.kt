/*
 * Exposes a paged ride history flow, scoped to the view model, for the control flow given in the
 * navigation arguments, and may report an outcome event on creation. The argument string is
 * URL-decoded and parsed from JSON first, because the paging source factory needs its controlFlow.
 */
package tormevan.app.ui.screens.ridehistorylist

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.cachedIn
import androidx.paging.PagingConfig
import com.onesignal.OneSignal
import com.squareup.moshi.Moshi
import json.DataResult
import app.ui.navigation.Navigator
import app.data.localization.RiderAppRepositoryImpl
import ridehistory.RideHistoryDataSource
import ridehistory.RideHistoryPagingSourceFactory
import app.flow.MediaFormats

class RideHistoryListViewModel(
    savedStateHandle: SavedStateHandle,
    source: RideHistoryDataSource,
    repo: RiderAppRepositoryImpl,
    navigator: Navigator,
) : ViewModel() {
    val repository: RiderAppRepositoryImpl = repo

    val logger: Navigator = navigator

    /**
     * If the argumentPlaceholder entry is missing, this throws, so the view model cannot be built
     * without arguments.
     */
    val args = (savedStateHandle.get<String>("argumentPlaceholder")
        ?: throw Throwable("argumentPlaceholder not set")).let { serialized ->
        val decoded = MediaFormats.urlDecode(serialized)
        DataResult
            .fromJson(Moshi.Builder(), RideHistoryListArgs::class.java, decoded) as RideHistoryListArgs
    }

    /**
     * This is declared after args because initializers run in order. cachedIn keeps loaded pages
     * in viewModelScope so new collectors reuse them.
     */
    val uiState = Pager(
        config = PagingConfig(pageSize = 20),
        initialKey = null,
        pagingSourceFactory = RideHistoryPagingSourceFactory(source, args.controlFlow),
    ).flow.cachedIn(viewModelScope)

    init {
        // One event per history type; other control flows send nothing
        when (args.controlFlow) {
            "TAXI" -> OneSignal.sendOutcome("ride_history")
            "SHARING" -> OneSignal.sendOutcome("share_history")
            "RENTAL" -> OneSignal.sendOutcome("rent_history")
        }
    }
}
