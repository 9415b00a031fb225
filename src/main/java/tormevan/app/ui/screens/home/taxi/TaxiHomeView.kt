/*
 * Shows the taxi tab over a Google map: a top bar with a menu or back button, a scheduled-rides
 * pill and a my-location button, and a bottom panel chosen by the kind of TaxiHomeState.
 * TaxiHomeView collects the view model's flows and passes plain values and callbacks to
 * TaxiHomeContent, which talks to the view model only through those callbacks. Each bottom panel
 * reports its height. That height, plus the top bar and banner heights, becomes the map padding.
 * Camera moves and forwarded map events wait for isMapPaddingApplied, so they frame the visible
 * part of the map. Markers, polylines and polygons are added inside effects and removed in their
 * onDispose, so each map object lasts only while its state branch and effect keys stay the same.
 */
package tormevan.app.ui.screens.home.taxi

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.widget.TextView
import androidx.activity.compose.BackHandler
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.imageLoader
import coil.request.ImageRequest
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.ktx.CameraIdleEvent
import com.google.maps.android.ktx.cameraEvents
import com.google.maps.android.ktx.cameraIdleEvents
import dunaroll.app.R
import common.SystemBarColor
import localization.rememberTranslation
import app.bottomsheet.AppButton
import components.AppText
import app.bottomsheet.MapIconButton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import app.vehicle.marker.ImageTarget
import app.theme.content.AccentColor
import app.theme.content.AppTheme
import home.MapBanner
import home.MapBannerView
import home.MapEvent
import app.ui.taxi.ActiveRideView
import app.ui.taxi.PlaceSelectorContent as ChooseOnMapView
import app.ui.taxi.RequestTaxiRideScreen as RequestRideView
import app.ui.taxi.LookingForTaxiScreen as SearchingDriverView
import ui.theme.LocalThemeColors
import tormevan.app.data.taxi.TaxiOperationalZone
import tormevan.core.extensions.noRippleClickable as appClickable
import tormevan.core.extensions.dpToPx
import tormevan.core.ui.permissions.isPermissionGranted
import app.taxi.repository.RideStatus
import app.localization.Localization as Translations
import app.map.OperationalZoneHelper

/**
 * Collects the view model's flows with lifecycle awareness and maps each callback to a view-model
 * method. Both location callbacks check ACCESS_FINE_LOCATION at call time and pass the result to
 * updateCameraPosition. The my-location button passes true as the second argument, and automatic
 * updates pass false together with the caller's animate flag.
 */
@SuppressLint("PotentialBehaviorOverride")
@Composable
fun TaxiHomeView(
	onMenuClick: () -> Unit,
	topPadding: Int,
	mapState: GoogleMap?,
	onBackClick: (Boolean) -> Unit,
	isLoading: Boolean,
	onErrorDismiss: () -> Unit,
	viewModel: TaxiHomeViewModel = viewModel()
) {
	// The collected value is cast to TaxiHomeState when passed down, so the view model's state
	// flow has to emit that type.
	val homeUiState by viewModel.homeUiState.collectAsStateWithLifecycle()
	val translations by viewModel.translationsRepository.translations().collectAsStateWithLifecycle()
	// This scope is cancelled when TaxiHomeView leaves composition, and it is handed to logEvent
	// for each analytics call.
	val scope = rememberCoroutineScope()
	val context = LocalContext.current
	val mapBanner by viewModel.mapBanner.collectAsStateWithLifecycle()
	val scheduledRidesText by viewModel.scheduledRidesText.collectAsStateWithLifecycle()

	TaxiHomeContent(
		translations = translations,
		homeUiState = homeUiState as TaxiHomeState,
		topPadding = topPadding,
		onBackClick = onBackClick,
		onMenuClick = onMenuClick,
		mapBanner = mapBanner,
		onBackButtonClick = viewModel::onBackButtonClick,
		onMyLocationClick = {
			val hasLocationPermission = isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)
			viewModel.updateCameraPosition(hasLocationPermission, true, true)
		},
		onWhereToGoClick = {
			viewModel.logEvent(ANALYTICS_EVENT_WHERE_TO_BUTTON_CLICKED, scope)
		},
		mapState = mapState,
		onUpdateCameraPosition = { animate ->
			val hasLocationPermission = isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)
			viewModel.updateCameraPosition(hasLocationPermission, false, animate)
		},
		onConfirmChooseOnMap = viewModel::onConfirmChooseOnMap,
		mapEvents = viewModel.mapEvents,
		onChoosePlaceOnMap = viewModel::choosePlaceOnMapReverseGeocode,
		operationalZones = viewModel.operationalZones,
		onTaxiClassClick = viewModel::onTaxiClassClick,
		onRequestRideClick = viewModel::onRequestRideClick,
		onCalendarClick = viewModel::onCalendarClick,
		scheduledRidesText = scheduledRidesText,
		onScheduledRidesClick = viewModel::onScheduledRidesClick
	)

	// Reruns whenever isLoading changes. A false value, including false on first composition, logs
	// the tab event and dismisses any error.
	LaunchedEffect(isLoading) {
		if (!isLoading) {
			viewModel.logEvent("TAXI_TAB_CLICKED", scope)
			onErrorDismiss()
		}
	}

	// The second argument is true only while no map banner is shown.
	SystemBarColor(Color.Transparent, mapBanner == null)
}

/**
 * A full-size Column stacks the optional banner, the top bar and a weighted spacer, which pushes
 * the per-state panel to the bottom. The measured heights and the padding flag live in local
 * remembered state and drive the map padding effect at the end.
 */
@SuppressLint("PotentialBehaviorOverride")
@Composable
fun TaxiHomeContent(
	translations: Translations,
	homeUiState: TaxiHomeState,
	topPadding: Int,
	onBackClick: (Boolean) -> Unit,
	onMenuClick: () -> Unit,
	mapBanner: MapBanner?,
	onBackButtonClick: () -> Unit,
	onMyLocationClick: () -> Unit,
	onWhereToGoClick: () -> Unit,
	mapState: GoogleMap?,
	onUpdateCameraPosition: (Boolean) -> Unit,
	onConfirmChooseOnMap: () -> Unit,
	mapEvents: Flow<MapEvent>,
	onChoosePlaceOnMap: (LatLng) -> Unit,
	operationalZones: StateFlow<List<TaxiOperationalZone>>,
	onTaxiClassClick: (Int) -> Unit,
	onRequestRideClick: () -> Unit,
	onCalendarClick: () -> Unit,
	scheduledRidesText: String?,
	onScheduledRidesClick: () -> Unit
) {
	Column(Modifier.fillMaxSize()) {
		// Set from the banner's height callback. It is added to the map's top padding together
		// with the top bar height.
		var bannerHeight by remember { mutableStateOf(0) }
		if (mapBanner != null) {
			MapBannerView(translations, mapBanner, {}, { bannerHeight = it })
		}

		// onSizeChanged comes first in the modifier chain, so the measured height includes the
		// status bar inset and the 16dp top padding that follow it.
		var topBarHeight by remember { mutableStateOf(0) }
		Row(
			modifier = Modifier
				.onSizeChanged { topBarHeight = it.height }
				.then(if (mapBanner == null) Modifier.statusBarsPadding() else Modifier)
				.padding(start = 20.dp, top = 16.dp, end = 20.dp)
		) {
			// The back button appears only while choosing a place on the map or requesting a ride.
			// Every other state shows the menu button.
			if (homeUiState !is TaxiHomeState.ChoosePlaceOnMap && homeUiState !is TaxiHomeState.RequestRide) {
				MapIconButton(
					onClick = onMenuClick,
					icon = R.drawable.ic_burger,
					backgroundColor = AppTheme.colors.surface,
					contentColor = AppTheme.colors.onSurface
				)
			} else {
				MapIconButton(
					onClick = onBackButtonClick,
					icon = R.drawable.ic_arrow_back,
					backgroundColor = AppTheme.colors.surface,
					contentColor = AppTheme.colors.onSurface
				)
				// Composed only in these two states, so a system back press goes to
				// onBackButtonClick here and nowhere else in this screen.
				BackHandler { onBackButtonClick() }
			}

			// Takes the width left between the two icon buttons. The pill's equal weighted spacers
			// centre it in that space.
			Box(Modifier.weight(1f)) {
				// The explicit Row receiver selects the RowScope overload of AnimatedVisibility.
				// The pill fades in and out as scheduledRidesText switches between null and
				// non-null.
				this@Row.AnimatedVisibility(
					visible = scheduledRidesText != null,
					enter = fadeIn(),
					exit = fadeOut()
				) {
					// This check gives AppText a non-null text.
					if (scheduledRidesText != null) {
						Row {
							Spacer(Modifier.weight(1f))
							// Modifier order matters here: outer 24dp margins, a fixed 44dp
							// height, then a clip to a full pill shape. The click and accent
							// background come after the clip, so both follow the rounded shape.
							// The last padding is the inner content spacing.
							Row(
								modifier = Modifier
									.padding(start = 24.dp, end = 24.dp)
									.height(44.dp)
									.clip(RoundedCornerShape(50))
									.appClickable { onScheduledRidesClick() }
									.background(AccentColor)
									.padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 4.dp),
								verticalAlignment = Alignment.CenterVertically
							) {
								AppText(
									text = scheduledRidesText,
									color = Color.White,
									fontSize = 12.sp,
									fontWeight = FontWeight.Medium,
									textAlign = TextAlign.Center,
									lineHeight = 12.sp,
									maxLines = 1
								)
								// The up-arrow drawable is rotated 180 degrees to point down.
								Icon(
									painterResource(R.drawable.ic_arrow_up),
									null,
									Modifier
										.padding(start = 8.dp, bottom = 4.dp)
										.rotate(180f),
									tint = Color.White
								)
							}
							Spacer(Modifier.weight(1f))
						}
					}
				}
				// Fills the Box with an empty row while the pill is hidden.
				if (scheduledRidesText == null) {
					Row {
						Spacer(Modifier.weight(1f))
					}
				}
			}

			MapIconButton(
				onClick = onMyLocationClick,
				icon = R.drawable.ic_location_arrow,
				backgroundColor = AppTheme.colors.surface,
				contentColor = AppTheme.colors.onSurface
			)
		}

		// Takes all remaining vertical space so the state panel sits at the bottom.
		Spacer(Modifier.weight(1f))

		val context = LocalContext.current
		// Height in pixels reported by each bottom panel and used as the map's bottom padding. In
		// Main it is set to topPadding instead.
		var bottomSheetHeight by remember { mutableStateOf(0) }
		// Reset whenever the kind of screen state changes, so the map padding is applied again
		var isMapPaddingApplied by remember(homeUiState.javaClass) { mutableStateOf(false) }

		// Each branch composes its own panel and map effects. Switching branch disposes the old
		// branch's effects, which removes its map objects.
		when (homeUiState) {
			TaxiHomeState.Idle -> {}
			is TaxiHomeState.Main -> {
				// The where-to button is shown only when there is no banner.
				if (mapBanner == null) {
					val chooseDestinationText by rememberTranslation(translations, "taxi.map.choose.destination")
					// Example: topPadding 60 px at density 3 gives 20dp + 34dp = 54dp. When
					// topPadding is 0, the padding is 10dp and the navigation bar inset is added
					// instead.
					val bottomPadding = if (topPadding > 0) {
						with(LocalDensity.current) { topPadding.toDp() } + 34.dp
					} else {
						10.dp
					}
					AppButton(
						onClick = onWhereToGoClick,
						modifier = Modifier
							.fillMaxWidth()
							.padding(start = 80.dp, end = 80.dp, bottom = bottomPadding)
							.then(if (topPadding > 0) Modifier else Modifier.navigationBarsPadding()),
						colors = ButtonDefaults.buttonColors(backgroundColor = LocalThemeColors.current.buttonBackground),
						text = chooseDestinationText,
						height = 54.dp,
						isLoading = homeUiState.isLoading,
						textColor = LocalThemeColors.current.buttonText
					)
				}
				// Runs once per entry into Main. It reports true to onBackClick, while every other
				// state reports false. Main has no reporting panel, so topPadding becomes the
				// bottom map padding.
				LaunchedEffect(Unit) {
					onBackClick(true)
					bottomSheetHeight = topPadding
				}
				// Returning true from the marker listener consumes marker taps, so the map's
				// default marker behaviour does not run. The empty map click listener replaces any
				// listener set elsewhere.
				LaunchedEffect(mapState) {
					val map = mapState ?: return@LaunchedEffect
					map.setOnMarkerClickListener { true }
					map.setOnMapClickListener { }
					map.setOnMarkerClickListener { true }
				}
				// Once padding is set, recentres the camera with animation. Reruns if the map
				// instance changes.
				LaunchedEffect(mapState, isMapPaddingApplied) {
					if (mapState != null && isMapPaddingApplied) {
						onUpdateCameraPosition(true)
					}
				}
			}
			is TaxiHomeState.ChoosePlaceOnMap -> {
				// An empty address is shown while no place has been resolved yet.
				ChooseOnMapView(
					translations,
					{ bottomSheetHeight = it },
					homeUiState.isPickup,
					homeUiState.place?.address ?: "",
					homeUiState.isLoading,
					onConfirmChooseOnMap,
					true
				)
				LaunchedEffect(Unit) {
					onBackClick(false)
				}
				if (mapState != null) {
					// Waits until padding is set. Example: with a place and current zoom 12, the
					// camera animates to the place at zoom 15; at zoom 17 it keeps 17. The
					// coroutine then suspends until the first camera idle event.
					LaunchedEffect(isMapPaddingApplied) {
						if (!isMapPaddingApplied) {
							return@LaunchedEffect
						}
						val place = homeUiState.place
						if (place != null) {
							val zoom = mapState.cameraPosition.zoom
							mapState.animateCamera(
								CameraUpdateFactory.newLatLngZoom(
									LatLng(place.latitude, place.longitude),
									if (zoom >= 15f) zoom else 15f
								)
							)
							mapState.cameraIdleEvents().first()
						} else {
							// With no place yet, the camera is updated without animation.
							onUpdateCameraPosition(false)
						}
					}
					// Only pickup selection draws operational zones and uses the zone helper.
					if (homeUiState.isPickup) {
						val strokeWidth = with(LocalDensity.current) { 2.dp.toPx() }
						// The previous polygons are kept so that each new zone list removes them
						// before drawing, which avoids stacked duplicates.
						val zonePolygons = remember { mutableStateOf<List<Polygon>>(emptyList()) }
						LaunchedEffect(operationalZones) {
							// Restarts only when the StateFlow instance changes, not on each
							// emitted list.
							operationalZones.collect { zones ->
								zonePolygons.value.forEach { it.remove() }
								zonePolygons.value = zones.map { zone ->
									mapState.addPolygon(PolygonOptions().addAll(zone.points).strokeWidth(strokeWidth))
								}
							}
						}
						// Remembered so the same helper receives every move and idle callback and
						// is cleared on dispose.
						val zoneHelper = remember { OperationalZoneHelper() }
						LaunchedEffect(operationalZones) {
							// On each camera idle, the helper runs first with the zones current at
							// that moment. Then the camera target is passed to onChoosePlaceOnMap.
							mapState.cameraEvents().collect { event ->
								if (event is CameraIdleEvent) {
									zoneHelper.onCameraIdle(context, mapState, operationalZones.value)
									onChoosePlaceOnMap(mapState.cameraPosition.target)
								}
							}
						}
						// Runs when pickup mode ends, the state changes or the zones flow instance
						// changes. It clears the helper and removes the drawn polygons.
						DisposableEffect(operationalZones) {
							onDispose {
								zoneHelper.clear()
								zonePolygons.value.forEach { it.remove() }
							}
						}
						// Installs the only camera move listener while picking a pickup and resets
						// it to null on dispose.
						DisposableEffect(Unit) {
							mapState.setOnCameraMoveListener { zoneHelper.onCameraMove(mapState) }
							onDispose { mapState.setOnCameraMoveListener(null) }
						}
					} else {
						// For destination selection, the move listener is replaced by an empty
						// one, and each camera idle passes the camera target to
						// onChoosePlaceOnMap.
						LaunchedEffect(Unit) {
							mapState.setOnCameraMoveListener { }
							mapState.cameraEvents().collect { event ->
								if (event is CameraIdleEvent) {
									onChoosePlaceOnMap(mapState.cameraPosition.target)
								}
							}
						}
					}
					// Map taps do nothing and marker taps are consumed while choosing a place.
					LaunchedEffect(Unit) {
						mapState.setOnMapClickListener { }
						mapState.setOnMarkerClickListener { true }
					}
				}
			}
			is TaxiHomeState.RequestRide -> {
				RequestRideView(
					translations,
					homeUiState.taxiClasses,
					homeUiState.pickup,
					homeUiState.destination,
					homeUiState.selectedTaxiClassId,
					onRequestRideClick,
					{ bottomSheetHeight = it },
					onTaxiClassClick,
					homeUiState.isLoading,
					homeUiState.paymentMethod,
					homeUiState.selectedPaymentMethodInfo,
					homeUiState.isScheduled,
					onCalendarClick,
					homeUiState.scheduleInfo,
					homeUiState.pricingInfo
				)
				LaunchedEffect(Unit) {
					onBackClick(false)
				}
				if (mapState != null) {
					// Recentres once padding is set and again whenever the route, pickup or
					// destination changes.
					LaunchedEffect(isMapPaddingApplied, homeUiState.route, homeUiState.pickup, homeUiState.destination) {
						if (isMapPaddingApplied) {
							onUpdateCameraPosition(true)
						}
					}
					// Theme colours are read here in composition, because the effect blocks below
					// are not composable and cannot read AppTheme.
					val pinColor = AppTheme.colors.primary.toArgb()
					val pinCenterColor = AppTheme.colors.onPrimary.toArgb()
					// Rebuilt only when pickup changes. Anchor (0.5, 1) puts the pin's bottom
					// centre on the coordinate, and zIndex 1000 draws it above the route.
					DisposableEffect(homeUiState.pickup) {
						val icon = createPinIcon(context, R.drawable.map_pin_start, pinColor, pinCenterColor)
						val pickup = homeUiState.pickup
						val marker = mapState.addMarker(
							MarkerOptions()
								.position(LatLng(pickup.latitude, pickup.longitude))
								.anchor(0.5f, 1f)
								.icon(icon)
								.zIndex(1000f)
						)
						onDispose { marker?.remove() }
					}
					// A second marker at the pickup shows the selected class's arrival time. No
					// marker is added when no class matches selectedTaxiClassId.
					DisposableEffect(homeUiState.pickup, homeUiState.taxiClasses, homeUiState.selectedTaxiClassId) {
						var arrivalTimeMarker: Marker? = null
						val selectedTaxiClass = homeUiState.taxiClasses.firstOrNull {
							it.id == homeUiState.selectedTaxiClassId
						}
						if (selectedTaxiClass != null) {
							// Render the arrival time layout into a bitmap to use it as the marker icon
							val view = LayoutInflater.from(context).inflate(R.layout.taxi_map_request_ride_start_icon, null)
							view.findViewById<TextView>(R.id.time)?.text = selectedTaxiClass.arrivalTime
							// Zero measure specs mean UNSPECIFIED, so the view takes its natural
							// size. Layout must follow before draw, and createBitmap needs both
							// measured sizes to be above zero.
							view.measure(0, 0)
							view.layout(0, 0, view.measuredWidth, view.measuredHeight)
							val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
							val canvas = Canvas(bitmap)
							canvas.drawColor(0)
							view.draw(canvas)
							val icon = BitmapDescriptorFactory.fromBitmap(BitmapDrawable(view.resources, bitmap).toBitmap())
							val pickup = homeUiState.pickup
							arrivalTimeMarker = mapState.addMarker(
								MarkerOptions()
									.position(LatLng(pickup.latitude, pickup.longitude))
									.anchor(0.5f, 1f)
									.icon(icon)
									.zIndex(1000f)
							)
						}
						onDispose { arrivalTimeMarker?.remove() }
					}
					// The destination pin uses the same anchor and zIndex as the pickup pin and is
					// rebuilt when the destination changes.
					DisposableEffect(homeUiState.destination) {
						val icon = createPinIcon(context, R.drawable.map_pin_end, pinColor, pinCenterColor)
						val destination = homeUiState.destination
						val marker = mapState.addMarker(
							MarkerOptions()
								.position(LatLng(destination.latitude, destination.longitude))
								.anchor(0.5f, 1f)
								.icon(icon)
								.zIndex(1000f)
						)
						onDispose { marker?.remove() }
					}
					// Rebuilt when the route changes. The 3dp width is converted to pixels, and an
					// empty route adds a polyline with no points.
					DisposableEffect(homeUiState.route) {
						val polylineOptions = PolylineOptions()
						polylineOptions.color(android.graphics.Color.parseColor("#343635"))
						polylineOptions.width(dpToPx(3f, context))
						for (point in homeUiState.route) {
							polylineOptions.add(point)
						}
						val polyline = mapState.addPolyline(polylineOptions)
						onDispose { polyline.remove() }
					}
				}
			}
			is TaxiHomeState.LookingForTaxi -> {
				SearchingDriverView(
					translations,
					{ bottomSheetHeight = it },
					homeUiState.searchTime,
					homeUiState.rideId
				)
				if (mapState != null) {
					// Recentres once padding has been set for this state.
					LaunchedEffect(isMapPaddingApplied) {
						if (isMapPaddingApplied) {
							onUpdateCameraPosition(true)
						}
					}
				}
				LaunchedEffect(Unit) {
					onBackClick(false)
				}
			}
			is TaxiHomeState.Ride -> {
				ActiveRideView(
					translations,
					{ bottomSheetHeight = it },
					homeUiState.rideId,
					homeUiState.status,
					homeUiState.statusText,
					homeUiState.driver,
					homeUiState.pickup,
					homeUiState.destination
				)
				if (mapState != null) {
					// Recentres once padding is set and again when an endpoint or the ride status
					// changes.
					LaunchedEffect(isMapPaddingApplied, homeUiState.pickup, homeUiState.destination, homeUiState.status) {
						if (isMapPaddingApplied) {
							onUpdateCameraPosition(true)
						}
					}
					val pinColor = AppTheme.colors.primary.toArgb()
					val pinCenterColor = AppTheme.colors.onPrimary.toArgb()
					val status = homeUiState.status
					// Only one endpoint pin is shown: pickup while the ride is accepted,
					// destination once it has started, and none for other statuses. A status
					// change disposes the old pin. These pins use zIndex 100, below the driver's
					// 101.
					if (status == RideStatus.RideAccepted) {
						DisposableEffect(homeUiState.pickup) {
							val icon = createPinIcon(context, R.drawable.map_pin_start, pinColor, pinCenterColor)
							val marker = mapState.addMarker(
								MarkerOptions()
									.position(homeUiState.pickup.coordinates.toLatLng())
									.anchor(0.5f, 1f)
									.icon(icon)
									.zIndex(100f)
							)
							onDispose { marker?.remove() }
						}
					} else if (status == RideStatus.RideStarted) {
						DisposableEffect(homeUiState.destination) {
							val icon = createPinIcon(context, R.drawable.map_pin_end, pinColor, pinCenterColor)
							val marker = mapState.addMarker(
								MarkerOptions()
									.position(homeUiState.destination.coordinates.toLatLng())
									.anchor(0.5f, 1f)
									.icon(icon)
									.zIndex(100f)
							)
							onDispose { marker?.remove() }
						}
					}
					// Held in state so the position effect below reruns once the marker exists.
					var driverMarker by remember { mutableStateOf<Marker?>(null) }
					// Keyed by Unit, so the driver marker is created once per entry into Ride.
					// Later driver changes only move it, through the effect below. It shows the
					// default icon until the image request delivers a bitmap, then setIcon
					// replaces it.
					DisposableEffect(Unit) {
						val driver = homeUiState.driver
						val marker = mapState.addMarker(
							MarkerOptions()
								.position(driver.location.toLatLng())
								.anchor(0.5f, 1f)
								.zIndex(101f)
								.visible(true)
						)
						marker?.tag = "taxi"
						driverMarker = marker
						// The driver icon is loaded asynchronously and applied to the marker once ready
						val request = ImageRequest.Builder(context)
							.data(driver.imageUrl)
							.target(
								ImageTarget.Default(context) { bitmap: Bitmap ->
									marker?.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
								}
							)
							.build()
						context.imageLoader.enqueue(request)
						onDispose { marker?.remove() }
					}
					// Moves the existing marker whenever the driver's location changes. It does
					// nothing while the marker is still null.
					LaunchedEffect(driverMarker, homeUiState.driver.location) {
						driverMarker?.position = homeUiState.driver.location.toLatLng()
					}
				}
				LaunchedEffect(Unit) {
					onBackClick(false)
				}
			}
			else -> {}
		}

		// Example: a 200 px top bar, no banner and a 600 px sheet give setPadding(h, 200, h, 600),
		// where h is 8dp in pixels. It also reruns on every state-kind change, which pairs with
		// the reset of isMapPaddingApplied so the camera effects above wait for fresh padding.
		LaunchedEffect(mapState, bottomSheetHeight, topBarHeight, bannerHeight, homeUiState.javaClass) {
			val map = mapState ?: return@LaunchedEffect
			val top = topBarHeight + bannerHeight
			val horizontal = dpToPx(8f, context).toInt()
			map.setPadding(horizontal, top, horizontal, bottomSheetHeight)
			isMapPaddingApplied = true
		}

		// Map events from the view model are applied only after padding is set. Resetting the flag
		// on a state-kind change cancels this collection and restarts it once padding is applied
		// again.
		LaunchedEffect(mapState, isMapPaddingApplied) {
			if (mapState == null || !isMapPaddingApplied) {
				return@LaunchedEffect
			}
			mapEvents.collect { event ->
				event.applyTo(mapState, context)
			}
		}
	}
}

// Map pin tinted with the pin colour, with the given icon tinted on top of it
private fun createPinIcon(
	context: Context,
	@DrawableRes iconRes: Int,
	pinColor: Int,
	iconColor: Int
): BitmapDescriptor? {
	// The pin is added before the icon, so LayerDrawable draws the icon on top. A drawable that
	// fails to load is skipped, and null is returned only when neither loads.
	val layers = ArrayList<Drawable>()
	val pin = ResourcesCompat.getDrawable(context.resources, R.drawable.map_pin, null)
	if (pin != null) {
		pin.setTint(pinColor)
		layers.add(pin)
	}
	val icon = ResourcesCompat.getDrawable(context.resources, iconRes, null)
	if (icon != null) {
		icon.setTint(iconColor)
		layers.add(icon)
	}
	return if (layers.isNotEmpty()) {
		BitmapDescriptorFactory.fromBitmap(LayerDrawable(layers.toTypedArray()).toBitmap())
	} else {
		null
	}
}

/**
 * Event name logged when the where-to button is clicked.
 */
private const val ANALYTICS_EVENT_WHERE_TO_BUTTON_CLICKED = "WHERE_TO_BUTTON_CLICKED"
