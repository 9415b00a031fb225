/*
 * Shows the details of one past ride: a route map with start and end markers on top, then a list
 * of ride facts and an optional invoice button. RideHistoryDetailsScreen collects localization,
 * ride and invoice-loading state from the view model and hands them to RideHistoryContent.
 * RideHistoryContent stacks the scrollable map-and-info column, a loading overlay and the back
 * bar. RouteMap reports when the map has loaded, so the overlay fades only after the map is ready,
 * and then fits the camera to both route points. RideInfoSection fills three small row layouts
 * that each end with a divider.
 */
package app.ui.ridehistorydetails

import android.view.MotionEvent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.motionEventSpy
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import common.ScreenEffects
import common.SystemBarsColor
import common.localizedText
import components.BackTopBar
import components.PrimaryButton
import components.TopBarHeight
import dunaroll.app.R
import app.localization.Localization
import tormevan.app.data.ridehistory.RideHistory
import tormevan.app.ui.screens.ridehistorydetails.RideHistoryDetailsViewModel
import theme.DividerColor
import theme.TextPrimaryColor
import theme.TextSecondaryColor

/**
 * Draws the map with a marker for each route point that is given. Once the map has loaded and both
 * points exist, it animates the camera so both fit in the area below the top bar. The caller's
 * modifier goes to the map itself, not to the outer box.
 */
@Composable
fun RouteMap(
    modifier: Modifier,
    onMapLoaded: () -> Unit,
    origin: LatLng?,
    destination: LatLng?
) {
    // BoxWithConstraints supplies maxHeight, which sizes the area the camera fits into below.
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        val context = LocalContext.current
        val cameraPositionState = rememberCameraPositionState()
        val density = LocalDensity.current
        // The map content starts below the status bar and the top bar
        val topPadding = with(density) { WindowInsets.statusBars.getTop(this).toDp() } + TopBarHeight
        // Keyed on topPadding, so a new PaddingValues is built only when the inset or the bar
        // height changes.
        val contentPadding = remember(topPadding) { PaddingValues(0.dp, topPadding, 0.dp, 0.dp) }
        val uiSettings = remember {
            MapUiSettings(
                compassEnabled = false,
                mapToolbarEnabled = false,
                myLocationButtonEnabled = false,
                rotationGesturesEnabled = false,
                tiltGesturesEnabled = false,
                zoomControlsEnabled = false
            )
        }
        // Local copy of the load state, set next to the caller's callback, so the LaunchedEffect
        // below can key on it.
        var isMapLoaded by remember { mutableStateOf(false) }

        GoogleMap(
            modifier = modifier.fillMaxSize(),
            cameraPositionState = cameraPositionState,
            uiSettings = uiSettings,
            onMapClick = {},
            onMapLoaded = {
                onMapLoaded()
                isMapLoaded = true
            },
            contentPadding = contentPadding
        ) {
            // A null point gets no marker, so a ride with only a start shows one marker and gets
            // no camera fit.
            origin?.let { Marker(state = MarkerState(position = it)) }
            destination?.let { Marker(state = MarkerState(position = it)) }
        }

        // Height left for the route once the top padding is removed; e.g. a 600 dp maxHeight minus
        // 80 dp of padding at density 2 gives 1040 px.
        val mapHeightPx = with(density) { (maxHeight - topPadding).roundToPx() }
        // Keyed only on isMapLoaded, so it runs at first composition, where the check fails, and
        // again when loading flips it to true; a later change to origin or destination alone does
        // not rerun it.
        LaunchedEffect(isMapLoaded) {
            if (isMapLoaded && origin != null && destination != null) {
                // The fitted width is the full display width in pixels, not the box width. With
                // mapHeightPx 300 the padding is minOf(100, 75) = 75 px; with 1040 it is 100 px.
                val bounds = LatLngBounds.builder().include(origin).include(destination).build()
                // The last argument is the edge padding in pixels, so both markers sit up to
                // 100 px inside the fitted area, less when the fitted height is small.
                cameraPositionState.animate(
                    CameraUpdateFactory.newLatLngBounds(
                        bounds,
                        context.resources.displayMetrics.widthPixels,
                        mapHeightPx,
                        minOf(100, mapHeightPx / 4)
                    )
                )
            }
        }
    }
}

/**
 * Gets the view model from Hilt by default, turns its flows into state and passes them down; the
 * back and invoice actions are forwarded as method references.
 */
@Composable
fun RideHistoryDetailsScreen(model: RideHistoryDetailsViewModel = hiltViewModel()) {
    val localization by model.localizationService.localization().collectAsState()
    val rideHistory by model.rideHistory.collectAsState()
    val isInvoiceLoading by model.isInvoiceLoading.collectAsState()

    // serviceType comes from the navigation arguments' controlFlow and later picks the driver row
    // or the vehicle row.
    RideHistoryContent(
        localization = localization,
        rideHistory = rideHistory,
        onBackClicked = model::onBackButtonPressed,
        onDownloadInvoiceClick = model::onDownloadInvoiceButtonClick,
        isInvoiceLoading = isInvoiceLoading,
        serviceType = model.args.controlFlow,
    )
    SystemBarsColor(Color.Transparent, true)
    ScreenEffects()
}

/**
 * Three layers share one Box: the scrollable map-and-info column, present only once a ride exists;
 * a white loading overlay; and the back bar, drawn last so it stays above both.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun RideHistoryContent(
    localization: Localization,
    rideHistory: RideHistory?,
    onBackClicked: () -> Unit,
    onDownloadInvoiceClick: (String) -> Unit,
    isInvoiceLoading: Boolean,
    serviceType: String,
) {
    Box(modifier = Modifier.fillMaxSize().background(Color.White)) {
        // Held outside the ride check so the loaded flag is kept while rideHistory is null; the
        // code only ever sets it to true.
        var isMapLoaded by remember { mutableStateOf(false) }

        if (rideHistory != null) {
            // Turned off while a finger is on the map, so panning the map does not also scroll the
            // column.
            var scrollEnabled by remember { mutableStateOf(true) }

            Column(
                modifier = (
                    Modifier.fillMaxSize().verticalScroll(rememberScrollState(), enabled = scrollEnabled)
                ).navigationBarsPadding()
            ) {
                // Starts at Int.MAX_VALUE so the first measure always takes the weighted,
                // full-height branch; onSizeChanged then stores the real height in pixels.
                var mapHeight by remember { mutableStateOf(Int.MAX_VALUE) }
                val density = LocalDensity.current
                // Smallest map height in pixels: top bar plus status bar plus a 20 dp margin. For
                // example, a 56 dp bar at density 2 with a 48 px status bar gives 112 + 48 + 40 =
                // 200 px.
                val minMapHeight = with(density) {
                    TopBarHeight.roundToPx() + WindowInsets.statusBars.getTop(this) + 20.dp.roundToPx()
                }

                // If the measured height falls to minMapHeight or below, the next composition pins
                // the box to minMapHeight. It stays pinned while the measured height does not
                // exceed minMapHeight.
                Box(
                    modifier = (
                        Modifier.fillMaxWidth().then(
                            if (mapHeight > minMapHeight) {
                                Modifier.fillMaxHeight().weight(1f)
                            } else {
                                Modifier.height(with(density) { minMapHeight.toDp() })
                            }
                        )
                    ).onSizeChanged { mapHeight = it.height }
                ) {
                    RouteMap(
                        // Touching the map stops the surrounding column from scrolling
                        modifier = Modifier.motionEventSpy { event ->
                            when (event.action) {
                                // motionEventSpy only observes events, so the map still receives
                                // the gesture; MOVE and other actions leave the flag unchanged.
                                MotionEvent.ACTION_DOWN -> scrollEnabled = false
                                // Either end of a touch turns scrolling back on, so an interrupted
                                // gesture does not leave the column locked.
                                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> scrollEnabled = true
                            }
                        },
                        onMapLoaded = { isMapLoaded = true },
                        origin = rideHistory.startCoordinates?.toLatLng(),
                        destination = rideHistory.endCoordinates?.toLatLng()
                    )
                }

                // Comes after the map box in the same scrolling column, so the details scroll up
                // beneath the map.
                RideInfoSection(
                    localization,
                    rideHistory,
                    onDownloadInvoiceClick,
                    isInvoiceLoading,
                    serviceType
                )
            }
        }

        // Covers the screen while the ride is missing or the map has not reported loading, then
        // fades out over 200 ms.
        AnimatedVisibility(
            visible = rideHistory == null || !isMapLoaded,
            exit = fadeOut(animationSpec = tween(durationMillis = 200))
        ) {
            Box(
                modifier = Modifier.fillMaxSize().background(Color.White),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        }

        BackTopBar(onBackClick = onBackClicked, showBackground = false)
    }
}

/**
 * Builds the details in a fixed order: start-time header, ride-info pair, id and driver or vehicle
 * grid, then the invoice button if a URL exists.
 */
@Composable
fun RideInfoSection(
    localization: Localization,
    rideHistory: RideHistory,
    onDownloadInvoiceClick: (String) -> Unit,
    isInvoiceLoading: Boolean,
    serviceType: String,
) {
    Column(modifier = Modifier.padding(start = 24.dp, end = 24.dp)) {
        HeaderText(localizedText(localization, "history.start.title").value, rideHistory.startTime)

        val rideInfo = localizedText(localization, "history.ride.info.title").value
        // Following DetailTextPair's argument order, price goes top right, duration bottom left
        // and distance bottom right; a null distance shows as an empty string.
        DetailTextPair(rideInfo, rideHistory.duration, rideHistory.price, rideHistory.distance ?: "")

        val rideId = localizedText(localization, "history.ride.id.title")
        // Picks the label from the localization: "TAXI" gets the driver title and any other value
        // gets the vehicle title. The result is kept until the localization or the service type
        // changes.
        val rideDriver = remember(localization, serviceType) {
            if (serviceType == "TAXI") {
                localization.text("taxi.history.driver.title")
            } else {
                localization.text("history.vehicle.title")
            }
        }
        // Same switch for the value shown beside the label; a null name or code is passed on as an
        // empty string.
        val driverDetails = if (serviceType == "TAXI") {
            rideHistory.driverName
        } else {
            rideHistory.vehicleCode
        }

        DetailTextGrid(rideId.value, rideHistory.id.toString(), rideDriver, driverDetails ?: "")

        // A null or empty URL hides the button entirely. When the button shows, the URL is passed
        // to the callback as a String, and isInvoiceLoading drives the button's loading state.
        if (!rideHistory.invoiceUrl.isNullOrEmpty()) {
            val downloadText = localizedText(localization, "history.download.invoice.button").value
            PrimaryButton(
                onClick = { onDownloadInvoiceClick(rideHistory.invoiceUrl) },
                modifier = Modifier.fillMaxWidth().padding(top = 30.dp, bottom = 20.dp),
                text = downloadText,
                isLoading = isInvoiceLoading,
                icon = painterResource(R.drawable.ic_download),
                outlined = true
            )
        }
    }
}

/**
 * Two rows and a divider: title and extra on top in the primary color, value and moreExtra below
 * in the secondary color. In each row the left text takes the leftover width through weight. The
 * right text is capped at 70% of the row's max width, so a long right value wraps rather than
 * squeezing the label out.
 */
@Composable
fun DetailTextPair(title: String, value: String, extra: String, moreExtra: String) {
    Column {
        BoxWithConstraints {
            Row(
                modifier = Modifier.padding(top = 19.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = title,
                    modifier = Modifier.weight(1f).padding(end = 8.dp),
                    color = TextPrimaryColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 24.sp,
                    style = MaterialTheme.typography.h5
                )
                Text(
                    text = extra,
                    modifier = Modifier.widthIn(max = this@BoxWithConstraints.maxWidth * 0.7f),
                    color = TextPrimaryColor,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 24.sp,
                    style = MaterialTheme.typography.h5
                )
            }
        }
        BoxWithConstraints {
            Row(
                modifier = Modifier.padding(bottom = 19.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = value,
                    modifier = Modifier.weight(1f).padding(end = 8.dp),
                    color = TextSecondaryColor,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 24.sp,
                    style = MaterialTheme.typography.h5
                )
                Text(
                    text = moreExtra,
                    modifier = Modifier.widthIn(max = this@BoxWithConstraints.maxWidth * 0.7f),
                    color = TextSecondaryColor,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 24.sp,
                    style = MaterialTheme.typography.h5
                )
            }
        }
        Divider(color = DividerColor)
    }
}

/**
 * Single-row form of the same layout: title on the left, value on the right under the same 70%
 * cap, then a divider.
 */
@Composable
fun HeaderText(title: String, value: String) {
    Column {
        BoxWithConstraints {
            Row(
                modifier = Modifier.padding(top = 19.dp, bottom = 19.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = title,
                    modifier = Modifier.weight(1f).padding(end = 8.dp),
                    color = TextPrimaryColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 24.sp,
                    style = MaterialTheme.typography.h5
                )
                Text(
                    text = value,
                    modifier = Modifier.widthIn(max = this@BoxWithConstraints.maxWidth * 0.7f),
                    color = TextPrimaryColor,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 24.sp,
                    style = MaterialTheme.typography.h5
                )
            }
        }
        Divider(color = DividerColor)
    }
}

/**
 * Two rows in the primary style throughout: title and value on the first row, extra and moreExtra
 * on the second, with one divider closing the pair.
 */
@Composable
fun DetailTextGrid(title: String, value: String, extra: String, moreExtra: String) {
    Column {
        BoxWithConstraints {
            Row(
                modifier = Modifier.padding(top = 19.dp, bottom = 19.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = title,
                    modifier = Modifier.weight(1f).padding(end = 8.dp),
                    color = TextPrimaryColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 24.sp,
                    style = MaterialTheme.typography.h5
                )
                Text(
                    text = value,
                    modifier = Modifier.widthIn(max = this@BoxWithConstraints.maxWidth * 0.7f),
                    color = TextPrimaryColor,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 24.sp,
                    style = MaterialTheme.typography.h5
                )
            }
        }
        BoxWithConstraints {
            Row(
                modifier = Modifier.padding(bottom = 19.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = extra,
                    modifier = Modifier.weight(1f).padding(end = 8.dp),
                    color = TextPrimaryColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 24.sp,
                    style = MaterialTheme.typography.h5
                )
                Text(
                    text = moreExtra,
                    modifier = Modifier.widthIn(max = this@BoxWithConstraints.maxWidth * 0.7f),
                    color = TextPrimaryColor,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 24.sp,
                    style = MaterialTheme.typography.h5
                )
            }
        }
        Divider(color = DividerColor)
    }
}
