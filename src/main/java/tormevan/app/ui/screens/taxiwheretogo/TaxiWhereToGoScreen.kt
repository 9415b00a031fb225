package tormevan.app.ui.screens.taxiwheretogo

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import tormevan.app.data.taxi.Place

/**
 * The where-to screen in its plainest form: the start and the end as text fields, the places
 * suggested for the field typed in (a tap chooses one), Choose on map, which hands the field in focus to
 * home's map chooser, and Done, which goes back to home with both.
 */
@Composable
fun TaxiWhereToGoScreen(model: TaxiWhereToGoViewModel = hiltViewModel()) {
    val start by model.startPlaceStateFlow.collectAsStateWithLifecycle()
    val end by model.endPlaceStateFlow.collectAsStateWithLifecycle()
    var startText by remember(start) { mutableStateOf(start) }
    var endText by remember(end) { mutableStateOf(end) }
    val suggestions by model.suggestionsState.collectAsStateWithLifecycle()
    val startFocused by model.isStartFieldFocused.collectAsStateWithLifecycle()
    val places by model.uiState.collectAsStateWithLifecycle()
    val startFocus = remember { FocusRequester() }
    val endFocus = remember { FocusRequester() }
    // A place that home sent back from the map fills its field, which then takes the focus.
    LaunchedEffect(model) { model.observeNavigationResult(BranchCallback(startFocus, endFocus)) }
    Column(Modifier.fillMaxSize().background(Color.White).padding(16.dp)) {
        TextField(startText, { startText = it; model.getPlaceSuggestions(it.text, true) },
            Modifier.fillMaxWidth().focusRequester(startFocus).onFocusChanged { if (it.isFocused) model.isStartFieldFocused.value = true })
        TextField(endText, { endText = it; model.getPlaceSuggestions(it.text, false) },
            Modifier.fillMaxWidth().focusRequester(endFocus).onFocusChanged { if (it.isFocused) model.isStartFieldFocused.value = false })
        suggestions.forEach { suggestion ->
            Text(
                suggestion.title,
                Modifier.fillMaxWidth().clickable {
                    val place = Place(suggestion.title, suggestion.longitude, suggestion.latitude, suggestion.placeId)
                    if (startFocused) model.setStartPlace(place) else model.setEndPlace(place)
                }.padding(vertical = 12.dp),
                color = Color.Black,
            )
        }
        Button(onClick = model::chooseOnMap) {
            Text("Choose on map")
        }
        Button(onClick = model::submit, enabled = places?.startPlaceSelected == true && places?.endPlaceSelected == true) {
            Text("Done")
        }
    }
}
