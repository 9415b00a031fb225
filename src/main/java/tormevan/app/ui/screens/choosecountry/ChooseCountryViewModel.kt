/*
 * Filters the full ListItem list by a search query and exposes the result as a StateFlow. Each
 * text written to queryState reaches CountryListFlow, whose collector rebuilds the list for that
 * query with matchesQuery; stateIn shares the latest list with the screen.
 */
package tormevan.app.ui.screens.choosecountry

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import country.ListItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import app.ui.navigation.Navigator
import app.data.localization.RiderAppRepositoryImpl
import java.util.Locale

class ChooseCountryViewModel(
    val repository: RiderAppRepositoryImpl,
    val eventBus: Navigator
) : ViewModel() {

    /**
     * Starts empty, so the first emission is the whole unfiltered list.
     */
    val queryState = MutableStateFlow("")
    val filteredQuery = queryState.asStateFlow()

    /**
     * Holds emptyList until the first query is filtered, and stops collecting 5 seconds after the
     * last subscriber leaves.
     */
    val countries: StateFlow<List<ListItem>> =
        CountryListFlow(filteredQuery, this@ChooseCountryViewModel)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), emptyList())

    // Matches the query against the item's code text and its localized country name.
    private fun matchesQuery(country: ListItem, query: String): Boolean {
        // The query arrives already lowercased without "+", and the match is by substring: "+49"
        // becomes "49", which is found in a phoneCode containing "49".
        val locale = Locale.getDefault()
        return country.phoneCode.lowercase(locale).contains(query) ||
            Locale("", country.code).displayCountry.lowercase(locale).contains(query)
    }

    private class CountryListFlow(
        private val upstream: Flow<String>,
        private val model: ChooseCountryViewModel
    ) : Flow<List<ListItem>> {
        override suspend fun collect(collector: FlowCollector<List<ListItem>>) {
            upstream.collect(FilteredCountryCollector(collector, model))
        }

        private class FilteredCountryCollector<T>(
            private val collector: FlowCollector<T>,
            private val model: ChooseCountryViewModel
        ) : FlowCollector<String> {
            override suspend fun emit(value: String) {
                // An empty query skips matching and returns every value.
                val filtered = if (value.isEmpty()) {
                    ListItem.values().toList()
                } else {
                    val normalized =
                        value.replace("+", "").lowercase(Locale.getDefault())
                    ListItem.values().filter {
                        model.matchesQuery(it, normalized)
                    }
                }
                collector.emit(filtered as T)
            }
        }
    }
}
