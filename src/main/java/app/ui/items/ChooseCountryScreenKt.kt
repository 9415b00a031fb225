/*
 * Builds a country picker in Compose. ChooseCountryScreen collects localization, the search text
 * and the country list from ChooseCountryViewModel as state and hands them, with callbacks, to the
 * stateless ChooseCountryContent. Typing writes the view model's queryState, while the text shown
 * comes back from filteredQuery. Tapping a row sends its ISO code to RegistrationViewModel and
 * then pops the back stack through the event bus. The search field sits over the list in a Box,
 * and the list pads its top so its first row starts below the field.
 */
package app.ui.items

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.localization.Localization
import base.SetSystemBarsColor
import strings.rememberImageResource
import country.ListItem
import app.ui.navigation.NavigationCommand
import app.ui.theme.SearchFieldBackground
import app.ui.theme.TextHint
import theme.TextPrimary
import theme.TextSecondary
import components.TopBar as Toolbar
import components.TopBarHeight as ToolbarHeight
import dunaroll.app.R
import tormevan.app.ui.screens.choosecountry.ChooseCountryViewModel
import tormevan.app.ui.screens.registration.RegistrationViewModel
import tormevan.core.extensions.noRippleClickable
import java.util.Locale

/**
 * Connects the two view models to the content. The default model comes from viewModel(), so it is
 * scoped to the current ViewModelStoreOwner unless the caller passes one.
 */
@Composable
fun ChooseCountryScreen(
    registrationViewModel: RegistrationViewModel,
    model: ChooseCountryViewModel = viewModel()
) {
    // Each collectAsState recomposes this screen whenever its flow emits, so the content always
    // gets the latest values.
    val localization by model.repository.localization.collectAsState()
    val searchPhrase by model.filteredQuery.collectAsState()
    val countries by model.countries.collectAsState()

    ChooseCountryContent(
        localization = localization,
        onToolbarBackButtonPressed = { model.eventBus.sendEvent(NavigationCommand.PopBackStack) },
        searchPhrase = searchPhrase,
        onSearchPhraseChange = { model.queryState.value = it },
        onClearSearchPhrase = { model.queryState.value = "" },
        countries = countries,
        onCountrySelected = {
            registrationViewModel.updateCountryIsoCode(it)
            model.eventBus.sendEvent(NavigationCommand.PopBackStack)
        }
    )
    SetSystemBarsColor(Color.Cyan, true)
}

/**
 * Holds no state of its own; everything it shows comes in through its parameters and every user
 * action goes out through a callback, so it can be previewed or tested without view models.
 */
@Composable
fun ChooseCountryContent(
    localization: Localization,
    onToolbarBackButtonPressed: () -> Unit,
    searchPhrase: String,
    onSearchPhraseChange: (String) -> Unit,
    onClearSearchPhrase: () -> Unit,
    countries: List<ListItem>,
    onCountrySelected: (String) -> Unit
) {
    Surface(modifier = Modifier.fillMaxSize(), color = Color.White) {
        Column {
            // The localized title is read by delegation here, while the hint below reads .value
            // directly; both are looked up by key in localization.
            val image by localization.rememberImageResource("country.select.title")
            Toolbar(image, onToolbarBackButtonPressed)
            // The search field is drawn on top of the list
            Box {
                // Box draws later children on top, so SearchField must stay after CountryList to
                // remain visible and tappable over the rows.
                CountryList(items = countries, onItemClick = onCountrySelected)
                SearchField(
                    value = searchPhrase,
                    hint = localization.rememberImageResource("search.country.placeholder").value,
                    onValueChange = onSearchPhraseChange,
                    onClear = onClearSearchPhrase
                )
            }
        }
    }
}

/**
 * Scrolls under the search field. The top padding, plus a nearly opaque white strip of the same
 * height, lets rows scroll up and fade behind the field.
 */
@Composable
fun CountryList(items: List<ListItem>, onItemClick: (String) -> Unit) {
    Box {
        // The same value sizes both the list's top padding and the cover strip, so changing it
        // moves both together.
        val topOffset = ToolbarHeight + 24.dp
        val density = LocalDensity.current
        // Turns the bottom inset from pixels into dp so the last row can scroll clear of the
        // navigation bar; for example, 48px at density 2.0 gives 24dp, and the bottom padding
        // becomes 32dp.
        val navigationBarHeight = with(density) { WindowInsets.navigationBars.getBottom(density).toDp() }
        LazyColumn(
            contentPadding = PaddingValues(top = topOffset, bottom = 8.dp + navigationBarHeight)
        ) {
            // Each row reports only its ISO code upward, not the whole ListItem.
            items(items) { CountryItem(it, onItemClick) }
        }
        // Translucent cover behind the search field
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(topOffset)
                .background(Color.White.copy(alpha = 0.95f))
        )
    }
}

@Composable
fun CountryItem(item: ListItem, onItemClick: (String) -> Unit) {
    // The click covers the whole Column, so tapping the divider area also selects the country.
    Column(modifier = Modifier.clickable { onItemClick(item.isoCode) }) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(59.dp)
                .padding(start = 24.dp, end = 24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Modifiers apply in order: the shadow follows the rounded shape, the size fixes a 28
            // by 20dp box, and the clip rounds the flag after Crop has filled that box.
            Image(
                painter = painterResource(item.flagResId),
                contentDescription = null,
                modifier = Modifier
                    .shadow(1.dp, RoundedCornerShape(4.dp))
                    .width(28.dp)
                    .height(20.dp)
                    .clip(RoundedCornerShape(4.dp)),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop
            )
            // Keyed on item, so the Locale lookup runs again only when the row's item changes.
            // displayCountry uses the default locale, for example "DE" gives "Germany" in English,
            // and falls back to the code itself when no name is known.
            val countryName = remember(item) {
                Locale("", item.isoCode).displayCountry
            }
            Text(
                text = countryName,
                modifier = Modifier.padding(start = 16.dp),
                color = TextPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                style = MaterialTheme.typography.h5
            )
            // The weighted spacer takes up the free width, which pushes the phone code to the end
            // edge.
            Spacer(Modifier.weight(1f))
            // The plus sign is added here, so phoneCode holds digits only; 49 is shown as "+49".
            Text(
                text = "+" + item.phoneCode,
                color = TextSecondary,
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                style = MaterialTheme.typography.h5
            )
        }
        // The divider uses the same 24dp inset as the row, so it lines up with the flag and the
        // code.
        Divider(
            modifier = Modifier.padding(start = 24.dp, end = 24.dp),
            color = TextPrimary.copy(alpha = 0.1f)
        )
    }
}

@Composable
fun SearchField(value: String, hint: String, onValueChange: (String) -> Unit, onClear: () -> Unit) {
    // Padding comes before background, so the grey pill is inset 24dp at the sides and 20dp from
    // the top; a 20dp radius on a 40dp height makes the ends fully round.
    Row(
        modifier = Modifier
            .padding(start = 24.dp, top = 20.dp, end = 24.dp)
            .height(40.dp)
            .fillMaxWidth()
            .background(SearchFieldBackground, RoundedCornerShape(20.dp)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.ic_search),
            contentDescription = null,
            modifier = Modifier.padding(start = 16.dp),
            contentScale = ContentScale.Crop
        )
        // The weighted Box takes the width between the search icon and the optional clear button.
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp, end = 8.dp)
        ) {
            // BasicTextField has no placeholder, so the hint is drawn beneath it in the same Box
            // and disappears as soon as any text is entered.
            if (value.isEmpty()) {
                Text(
                    text = hint,
                    color = TextHint,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400,
                    style = MaterialTheme.typography.h5
                )
            }
            val focusRequester = FocusRequester()
            val focusManager = LocalFocusManager.current
            // The Search key only clears focus, which hides the keyboard; filtering is driven by
            // onValueChange on each keystroke.
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester),
                textStyle = MaterialTheme.typography.h5.copy(
                    color = TextPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400
                ),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { focusManager.clearFocus() }),
                singleLine = true,
                maxLines = 1
            )
            // Focus the field when the screen is first shown
            LaunchedEffect(Unit) {
                // Effects run after composition is applied, so the focusRequester modifier is
                // already attached when focus is requested.
                focusRequester.requestFocus()
            }
        }
        // The clear control appears only while text is present. Its tap area spans the full 36dp
        // width and the row height, not just the icon.
        if (value.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .width(36.dp)
                    .fillMaxHeight()
                    .noRippleClickable { onClear() },
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The row aligns the icon to its end, and the 16dp end padding matches the search
                // icon's start padding.
                Image(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 16.dp),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}
