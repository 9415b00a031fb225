/*
 * Shows a full-height, sheet-styled list of the zones passed in the view model's args and lets the
 * user pick one as the pickup or return location. RentSelectLocation connects the view model to
 * the stateless LocationPicker. Localization flows in as lifecycle-aware state, and the two
 * callbacks turn taps into navigator commands. Back and item taps both send PopBackStackUpTo
 * toward "homeRoute", but only an item tap attaches a result item carrying the chosen zone id and
 * the pickup flag. LocationItem draws each row and passes its click on unchanged.
 */
package app.cydezo.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import tormevan.app.ui.screens.rentselectlocation.Location
import tormevan.app.ui.screens.rentselectlocation.RentSelectLocationViewModel
import tormevan.core.extensions.clickableItem
import tormevan.core.extensions.container
import app.ui.navigation.NavigationCommand
import app.localization.Localization
import app.theme.content.ColorPalette
import app.ui.base.PreviewLoadingButton

@Composable
fun RentSelectLocation(
    viewModel: RentSelectLocationViewModel = hiltViewModel()
) {
    // Collection runs only while the lifecycle is at least STARTED. Each new localization value
    // recomposes the picker, so the title is looked up again.
    val localization by viewModel.locationRepository.localization.collectAsStateWithLifecycle()
    val args = viewModel.args

    // args.pickupLocation chooses the title and also becomes the second field of DataResult, which
    // tells the receiver whether the id is for pickup or return. For example, tapping zone 7 on
    // the pickup screen sends DataResult(7, true) under the key
    // "RentSelectLocationNavigationResult".
    LocationPicker(
        localization = localization,
        onBackClick = {
            viewModel.navigator.navigate(
                NavigationCommand.PopBackStackUpTo("homeRoute", false)
            )
        },
        isPickup = args.pickupLocation,
        locations = args.zones,
        onListItemClick = {
            viewModel.navigator.navigate(
                NavigationCommand.PopBackStackUpTo(
                    "homeRoute",
                    false,
                    NavigationCommand.NavigationResultItem(
                        "RentSelectLocationNavigationResult",
                        DataResult(it, viewModel.args.pickupLocation),
                        null
                    )
                )
            )
        }
    )

    PreviewLoadingButton()
}

/**
 * Everything shown here comes from parameters, and user actions leave only through onBackClick and
 * onListItemClick with the zone id.
 */
@Composable
fun LocationPicker(
    localization: Localization,
    onBackClick: () -> Unit,
    isPickup: Boolean,
    locations: List<Location>,
    onListItemClick: (id: Int) -> Unit
) {
    // statusBarsPadding plus the 70 dp top gap leaves the area above the sheet uncovered; the
    // small rounded box below is centred in this column as a handle.
    Column(
        modifier = Modifier
            .statusBarsPadding()
            .padding(top = 70.dp)
    ) {
        // Handle bar above the sheet
        androidx.compose.foundation.layout.Box(
            modifier = Modifier
                .size(34.dp, 4.dp)
                .align(Alignment.CenterHorizontally)
                .background(Color.DarkGray.copy(alpha = 0.2f), RoundedCornerShape(50)),
        )

        // Only the top corners are rounded and the card fills the rest of the screen, which with
        // the handle gives the bottom-sheet look.
        Card(
            modifier = Modifier
                .container()
                .padding(top = 6.dp)
                .fillMaxSize(),
            shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
            backgroundColor = Color.White,
            elevation = 14.dp
        ) {
            Column {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    IconButton(
                        modifier = Modifier
                            .padding(start = 7.dp, top = 6.dp),
                        onClick = onBackClick
                    ) {
                        Icon(
                            imageVector = Icons.Filled.ArrowBack,
                            contentDescription = null,
                            tint = ColorPalette.title
                        )
                    }

                    Text(
                        text = remember(localization) {
                            // Because remember is keyed on localization, this lookup reruns only
                            // when a different localization instance arrives; isPickup picks the
                            // pickup or return title key.
                            localization.string(
                                if (isPickup) "rent.select.location.pickup.title" else "rent.select.location.return.title"
                            )
                        },
                        fontSize = 24.sp,
                        fontWeight = FontWeight.W400,
                        textAlign = TextAlign.Center,
                        lineHeight = 32.sp,
                        maxLines = 1,
                        style = MaterialTheme.typography.h5,
                        color = ColorPalette.title,
                        modifier = Modifier.padding(start = 7.dp, top = 17.dp, bottom = 14.dp)
                    )
                }

                Divider(color = ColorPalette.divider)

                // navigationBarsPadding sits inside the scroll modifier, so the last row can
                // scroll clear of the navigation bar.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .navigationBarsPadding()
                        .padding(bottom = 8.dp)
                ) {
                    // Rows follow list order, and an empty list leaves the area under the divider
                    // blank. Each row's lambda captures its own location, so a tap reports that
                    // location's id.
                    locations.forEach {
                        LocationItem(
                            text = it.title,
                            onClick = { onListItemClick.invoke(it.id) }
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun LocationItem(
    text: String,
    onClick: () -> Unit
) {
    // The whole column, text and divider, is the click target through clickableItem.
    Column(
        verticalArrangement = Arrangement.Center,
        modifier = Modifier
            .clickableItem { onClick() }
            .padding(start = 16.dp)
    ) {
        Text(
            text = text,
            fontSize = 16.sp,
            fontWeight = FontWeight.W400,
            lineHeight = 24.sp,
            maxLines = 1,
            style = MaterialTheme.typography.h5,
            color = ColorPalette.itemText,
            modifier = Modifier.padding(top = 19.dp, end = 24.dp)
        )

        // Each row draws its own divider, so the last row also ends with one.
        Divider(
            modifier = Modifier.padding(top = 16.dp, end = 16.dp),
            color = ColorPalette.divider
        )
    }
}
