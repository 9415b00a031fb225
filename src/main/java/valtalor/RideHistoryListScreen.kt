/*
 * Shows the ride history list screen. RideHistoryListRoute gets the view model, builds the
 * navigation callbacks and hands them, with the localization and the paging flow, to
 * RideHistoryListContent. RideHistoryListContent draws a top bar and a lazy list with one
 * RideHistoryItem per loaded entry. If the first load is over and nothing came back, it shows
 * EmptyRideHistory instead. Every navigation step is a NavigationCommand sent through
 * model.logger. A row click reaches the route's callback through RideHistoryItemClick, which
 * supplies the entry's id.
 */
package valtalor

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.navOptions
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import com.squareup.moshi.Moshi
import common.ScreenEffects
import common.SystemBarColor
import common.translate
import components.PrimaryButton
import components.TopBar
import theme.AppColors
import dunaroll.app.R
import encoding.encodeRouteArgument
import kotlinx.coroutines.flow.Flow
import app.localization.Localization
import modifiers.contentInsets
import app.ui.navigation.NavigationCommand
import tormevan.app.data.ridehistory.RideHistory
import tormevan.app.ui.screens.ridehistorydetails.RideHistoryDetailsArgs
import tormevan.app.ui.screens.ridehistorylist.RideHistoryListViewModel
import tormevan.core.extensions.noRippleClickable
import tormevan.core.extensions.screenInsets
import theme.Palette

/**
 * Holds no state of its own: everything comes in through the paging flow and the callbacks, so the
 * route decides where each click leads.
 */
@Composable
fun RideHistoryListContent(
    localization: Localization,
    pagingState: Flow<PagingData<RideHistory>>,
    onNoRidesYetButtonClick: () -> Unit,
    onItemClick: (Int) -> Unit,
    onBackButtonPressed: () -> Unit
) {
    Surface(
        modifier = Modifier.fillMaxSize().screenInsets(),
        color = AppColors.background,
    ) {
        Column {
            TopBar(
                title = translate(localization, "menu.ride.history").value,
                onBackClick = onBackButtonPressed,
            )
            // Indexing into these items below is what asks the pager to load further pages as the
            // user scrolls.
            val lazyPagingItems = pagingState.collectAsLazyPagingItems()
            // The navigation bar height comes in pixels and is turned into dp, so the list can
            // scroll its last row clear of the bar; for example, 48 px at density 2 gives 24 dp,
            // and the bottom padding is then 32 dp.
            val bottomInset = with(LocalDensity.current) {
                WindowInsets.navigationBars.getBottom(LocalDensity.current).toDp()
            }
            // A separate list state is kept while no items are loaded yet
            val listState = if (lazyPagingItems.itemCount == 0) {
                // Keyed on lazyPagingItems, so a new paging items object gets a new state starting
                // at the top, at index 0 and offset 0.
                remember(lazyPagingItems) { LazyListState(0, 0) }
            } else {
                rememberLazyListState()
            }
            LazyColumn(
                modifier = Modifier.padding(top = 8.dp),
                state = listState,
                contentPadding = PaddingValues(top = 16.dp, bottom = bottomInset + 8.dp),
            ) {
                // An index can give null while its page is not loaded yet; such slots draw nothing
                // until the entry arrives.
                items(lazyPagingItems.itemCount) { index ->
                    lazyPagingItems[index]?.let { history ->
                        RideHistoryItem(
                            history = history,
                            onItemClick = onItemClick,
                        )
                    }
                }
                // itemCount is also zero before the first page arrives, so the empty view waits
                // until the initial load is no longer running.
                if (lazyPagingItems.itemCount == 0 && lazyPagingItems.loadState.refresh !is LoadState.Loading) {
                    item {
                        // fillParentMaxSize makes the empty view take the whole list viewport
                        // instead of wrapping its content.
                        Column(modifier = Modifier.fillParentMaxSize()) {
                            EmptyRideHistory(
                                text = translate(localization, "ride.history.empty.title").value,
                                secondaryText = translate(localization, "ride.history.empty.description").value,
                                buttonText = translate(localization, "ride.history.empty.button").value,
                                onClick = onNoRidesYetButtonClick,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Only this composable touches the view model; the content below just receives values and
 * callbacks.
 */
@Composable
fun RideHistoryListRoute(
    model : RideHistoryListViewModel = hiltViewModel()
) {

    // collectAsState recomposes the screen whenever the repository sends a new localization, so
    // the translated strings update.
    val localization = model.repository.localizationState().collectAsState().value
    // With no rides yet, the button goes back down the back stack to the home route.
    val onNoRidesYetButtonClick: () -> Unit = {
        model.logger.send(
            NavigationCommand.PopBackStackUpTo("homeRoute")
        )
    }
    // Puts the tapped id, together with the controlFlow of this screen's own arguments, into a
    // RideHistoryDetailsArgs, writes it as JSON and places it in the details route.
    val onRideHistoryItemClick: (Int) -> Unit = { rideHistoryId ->
        val args = RideHistoryDetailsArgs(rideHistoryId, model.args.controlFlow)
        val json = Moshi.Builder().build().adapter(RideHistoryDetailsArgs::class.java).toJson(args)
        // '%' and '+' are escaped before the JSON argument is encoded into the route
        val route = "rideHistoryDetailsRoute/{argumentPlaceholder}".replace(
            "{argumentPlaceholder}",
            encodeRouteArgument(json.replace("%", "%25").replace("+", "%2B"))
        )
        model.logger.send(
            NavigationCommand.NavigateTo(route, navOptions { launchSingleTop = true })
        )
    }

    // Passes the list route's own pattern to PopBackStackUpTo together with true, instead of a
    // plain pop.
    val onBackButtonPressed: () -> Unit = {
        model.logger.send(
            NavigationCommand.PopBackStackUpTo("rideHistoryListRoute/{argumentPlaceholder}", true)
        )
    }
    // The content is emitted before the system bar colour and screen effects calls below.
    RideHistoryListContent(
        localization = localization,
        pagingState = model.uiState,
        onNoRidesYetButtonClick = onNoRidesYetButtonClick,
        onItemClick = onRideHistoryItemClick,
        onBackButtonPressed = onBackButtonPressed,
    )
    SystemBarColor(AppColors.statusBar, true)
    ScreenEffects()
}

/**
 * Has a ColumnScope receiver because its root uses weight(1f), so it must be called from inside a
 * Column, as the list's item block does.
 */
@Composable
fun ColumnScope.EmptyRideHistory(
    text : String,
    secondaryText: String,
    buttonText: String,
    onClick: () -> Unit) {
    // Scrolls vertically, so a short screen can still reach the button.
    Column(
        modifier = Modifier
            .padding(start = 24.dp, end = 24.dp)
            .fillMaxSize()
            .weight(1f)
            .verticalScroll(rememberScrollState())
            .contentInsets(),
    ) {
        // This spacer and the one above the button both have weight 1f, so they share the spare
        // height equally. The image and texts sit in the middle of the free space and the button
        // is pushed to the bottom.
        Spacer(Modifier.weight(1f))

        Image(
            painter = painterResource(R.drawable.ic_no_history_yet),
            contentDescription = null,
            alignment = Alignment.Center,
        )

        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 45.dp),
            color = Palette.textPrimary,
            fontSize = 24.sp,
            fontWeight = FontWeight.W500,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
            style = MaterialTheme.typography.h5,
        )

        Text(
            text = secondaryText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp),
            color = Palette.textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.W400,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
            style = MaterialTheme.typography.h5,
        )

        Spacer(Modifier.weight(1f))

        // The 30 dp bottom padding keeps the button off the bottom edge once the content insets
        // are applied.
        PrimaryButton(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp, bottom = 30.dp),
            text = buttonText,
        )
    }
}

/**
 * One row of the list: ride details, an arrow on the right and a divider under the row.
 */
@Composable
fun RideHistoryItem(
    history: RideHistory,
    onItemClick: (Int) -> Unit
) {
    // Order matters in this modifier chain: the background fills the full width, the outer 8 dp
    // padding insets the clip, and the click area is the rounded shape inside it. The inner 16 dp
    // padding is applied last, so it pads only the content.
    Column(
        modifier = Modifier
            .background(AppColors.background)
            .padding(start = 8.dp, end = 8.dp)
            .clip(RoundedCornerShape(16.dp))
            .noRippleClickable(
                onClick = RideHistoryItemClick(
                    onItemClick,
                    history
                )
            )
            .padding(start = 16.dp, end = 16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Ride details get 14 dp above and 13 dp below, which sets the row height around the
            // centred arrow.
            BoxWithConstraints(
                modifier = Modifier.padding(top = 14.dp, bottom = 13.dp),
            ) {
                RideHistoryInfo(history = history)
            }
            Image(
                painter = painterResource(R.drawable.ic_arrow_to_right),
                contentDescription = null,
                modifier = Modifier.padding(start = 20.dp),
                alignment = Alignment.Center,
            )
        }

        // Drawn inside the rounded, clickable column, so it belongs to every row, including the
        // last one.
        Divider(color = Palette.divider)
    }
}
