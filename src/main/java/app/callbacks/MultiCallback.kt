/*
 * Implements several callback interfaces in one class: `type` picks the behaviour in methods that
 * have more than one, and `delegate` is cast to whatever object the called method expects. The
 * casts are unchecked, so the caller must pair each method with a delegate of the matching type,
 * or a ClassCastException is thrown. The largest path handles map marker clicks for a
 * MapLayersFragment. It hit-tests overlay clicks against vehicle, numbered and group markers, then
 * tests zone polygons by ray casting. The other methods forward results, store completers, finish
 * an activity with a bundle, build a colour filter or evaluate a piecewise function.
 */
package app.callbacks

import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.os.RemoteException
import app.events.sendEvent
import app.maplayers.MapLayersFragment
import app.maputil.isMarkerHit
import com.google.android.gms.maps.model.LatLng
import com.stripe.android.paymentsheet.paymentdatacollection.polling.PollingActivity
import com.ixrevan.sns.core.widget.autocompletePhone.PhoneNumberKit
import dunaroll.app.R
import java.util.concurrent.atomic.AtomicReference
import tormevan.app.features.map.MapFragment
import tormevan.app.features.map.NumberedMarkerClick
import tormevan.app.features.map.ZoneComparator
import we.Task

class MultiCallback(
	val type : Int,
	val delegate : Any
) : b4.b_2.c_2<Any?>,
	q2.h_2,
	xa.b_2.a_2<Any?>,
	sh.a_2,
	we.a_2<Any?, Any?>,
	androidx.fragment.app.y_2,
	r8.e_2,
	pe.a_2.o_2 {

	/**
	 * Nothing here ends the transaction, so it stays open on that database until endTransaction is
	 * called there.
	 */
	fun beginTransaction(): Any? {
		val database: SQLiteDatabase = delegate as SQLiteDatabase
		database.beginTransaction()
		return null
	}

	/**
	 * If task.n() is true, task.j() goes to source.d. Otherwise a non-null task.i() goes to
	 * source.c. If neither holds, the delegate receives nothing.
	 */
	override fun c(task: Task<Any?>): Any? {
		val source = delegate as we.i_2<Any?>
		if (task.n()) {
			source.d(task.j())
		} else if (task.i() != null) {
			source.c(task.i())
		}
		return null
	}

	/**
	 * Any type other than 0 or 1 takes the last branch, so the delegate must then be a camera-view
	 * e_2.
	 */
	override fun d(completer: b4.b_2.a_2<Any?>): String {
		when (type) {
			0 -> {
				(delegate as c0.h_2).a = completer
				return "CaptureCompleteFuture"
			}
			1 -> {
				(delegate as AtomicReference<Any?>).set(completer)
				return "Data closed"
			}
			else -> {
				(delegate as androidx.camera.view.e_2).k.set(completer)
				return "textureViewImpl_waitForNextFrame"
			}
		}
	}

	/**
	 * Every path returns true, including a null tap point or a click that selects nothing.
	 */
	override fun e(marker: re.j_2): Boolean {
		val fragment = delegate as MapLayersFragment
		val isOverlayMarker = (fragment.requireParentFragment() as MapFragment).overlayMarker == marker
		val vehicleMarkers = fragment.vehicleMarkers
		val numberedMarkers = fragment.numberedMarkers
		val markerGroup = fragment.markerGroup
		if (isOverlayMarker) {
			// The overlay marker swallows the click: hit-test what lies under the tap point.
			val point = fragment.tapState().lastTapPoint
			if (point != null) {
				// Without group mode, vehicles are checked before numbered markers, and the first
				// hit in map iteration order wins.
				if (!fragment.showsGroup) {
					if (fragment.viewModel.canSelectVehicles(false)) {
						for ((key, vehicle) in vehicleMarkers) {
							if (isMarkerHit(key, point, fragment.map.e())) {
								fragment.selectVehicle(vehicle)
								return true
							}
						}
					}
					for ((key, number) in numberedMarkers) {
						if (isMarkerHit(key, point, fragment.map.e())) {
							sendEvent(fragment.viewModel, NumberedMarkerClick(number))
							return true
						}
					}
				} else {
					val groupMarker = markerGroup.findAt(point, fragment.map.e())
					if (groupMarker != null) {
						fragment.selectGroupMarker(groupMarker)
						return true
					}
				}
				// Reached only when no marker lies under the tap; the screen point becomes a
				// LatLng, and any RemoteException is rethrown wrapped.
				val projection = fragment.map.e()
				val position: LatLng = try {
					(projection.a as qe.e_2).E(wd.d_2(point))
				} catch (e: RemoteException) {
					throw le.b_2(e)
				}
				// Select the first zone whose polygon contains the tapped position (ray casting).
				val zone = fragment.zones.polygons.entries.sortedWith(ZoneComparator()).firstOrNull { entry ->
					val polygon = entry.value
					val points = try {
						polygon.a.v1()
					} catch (e: RemoteException) {
						throw le.b_2(e)
					}
					// The last point closes the ring and repeats the first one.
					points.removeAt(points.size - 1)
					val size = points.size
					var index = 0
					var crossings = 0
					while (index < size) {
						val start = points[index] as LatLng
						index++
						val end = points[if (index >= points.size) 0 else index] as LatLng
						var startLongitude = start.longitude
						var endLongitude = end.longitude
						var minLatitude = start.latitude
						var maxLatitude = end.latitude
						// Orients the edge so start is the lower-latitude end; the longitudes are
						// swapped along with the latitudes.
						if (minLatitude > maxLatitude) {
							val swappedLongitude = endLongitude
							endLongitude = startLongitude
							startLongitude = swappedLongitude
							val swappedLatitude = minLatitude
							minLatitude = maxLatitude
							maxLatitude = swappedLatitude
						}
						var longitude = position.longitude
						if (longitude < 0.0 || startLongitude < 0.0 || endLongitude < 0.0) {
							longitude += 360.0
							startLongitude += 360.0
							endLongitude += 360.0
						}
						var latitude = position.latitude
						// Nudges the point off a vertex's latitude, so that vertex is not counted
						// for both edges that share it; a tap at latitude 10 becomes 10.00000001.
						if (latitude == minLatitude || latitude == maxLatitude) {
							latitude += 1e-08
						}
						// The ray runs east: an edge counts only if the point's latitude is inside
						// its range and the point is not east of both ends. If the point is west
						// of both ends, it crosses. Otherwise slopes decide: for edge
						// (0,0)-(10,10) and point latitude 5, longitude 2, pointSlope 2.5 ≥ 1, so
						// it crosses.
						val crosses = if (!(latitude > maxLatitude) && !(latitude < minLatitude) && !(longitude > Math.max(startLongitude, endLongitude))) {
							if (!(longitude < Math.min(startLongitude, endLongitude))) {
								// An edge with equal longitudes is vertical, so its slope is taken
								// as infinite.
								val edgeSlope = if (startLongitude != endLongitude) (maxLatitude - minLatitude) / (endLongitude - startLongitude) else Double.POSITIVE_INFINITY
								val pointSlope = if (startLongitude != longitude) (latitude - minLatitude) / (longitude - startLongitude) else Double.POSITIVE_INFINITY
								pointSlope >= edgeSlope
							} else {
								true
							}
						} else {
							false
						}
						if (crosses) {
							crossings++
						}
					}
					// An odd count means inside: a point in a square crosses one edge.
					crossings % 2 == 1
				}?.value
				if (zone != null) {
					fragment.selectZone(zone)
				} else {
					fragment.clearSelection()
				}
				return true
			}
		} else if (markerGroup.markers.contains(marker)) {
			val groupMarker = markerGroup.resolve(marker)
			if (groupMarker != null) {
				fragment.selectGroupMarker(groupMarker)
			}
		} else if (vehicleMarkers.containsKey(marker)) {
			if (fragment.viewModel.canSelectVehicles(false)) {
				val vehicle = vehicleMarkers[marker]
				if (vehicle != null) {
					fragment.selectVehicle(vehicle)
				}
			}
		} else if (numberedMarkers.containsKey(marker) && (if (fragment.viewModel.rideLimit.value > 1) fragment.viewModel.multiRideAllowed.value || fragment.viewModel.activeRideId() == 0L else fragment.viewModel.activeRideId() == 0L)) {
			val number = numberedMarkers[marker]
			if (number != null) {
				sendEvent(fragment.viewModel, NumberedMarkerClick(number))
			}
		}
		return true
	}

	/**
	 * Type 10 finishes PollingActivity with result -1 (RESULT_OK), the bundle as extras and a
	 * slide-down exit. Any type outside 10–12 takes the last branch.
	 */
	override fun f(bundle: Bundle, key: String) {
		when (type) {
			10 -> {
				val activity: Activity = delegate as PollingActivity
				activity.window.statusBarColor = 0
				activity.setResult(-1, Intent().putExtras(bundle))
				activity.finish()
				activity.overridePendingTransition(0, R.anim.stripe_slide_down)
			}
			11 -> PhoneNumberKit.b(delegate as PhoneNumberKit, key, bundle)
			12 -> com.ixrevan.sns.presentation.screen.preview.photo.a_2.h(delegate as com.ixrevan.sns.presentation.screen.preview.photo.a_2, key, bundle)
			else -> com.ixrevan.sns.presentation.screen.questionnary.views.o_2.b(delegate as com.ixrevan.sns.presentation.screen.questionnary.views.o_2, key, bundle)
		}
	}

	/**
	 * Under the delegate's lock, the handler is also added to source.c when source.b is an sh.b_2;
	 * source.b.g gets it in every case.
	 */
	override fun g(handler: b0.i0_2) {
		val source = delegate as ph.a_2
		synchronized(source) {
			if (source.b is sh.b_2) {
				source.c.add(handler)
			}
			source.b.g(handler)
		}
	}

	/**
	 * SRC_ATOP keeps the drawn alpha but replaces its colour with holder.e's current text colour.
	 */
	override fun getValue(): PorterDuffColorFilter {
		val holder = delegate as aw.k_2
		return PorterDuffColorFilter(holder.e.currentTextColor, PorterDuff.Mode.SRC_ATOP)
	}

	/**
	 * Inputs below threshold*slope are divided by slope; larger ones become (x^(1/a) − c)/b. With
	 * a=2, b=1, c=0, d=4, e=0.5, the cut is 2, so x=1 gives 0.25 and x=4 gives 2.
	 */
	override fun k(x: Double): Double {
		val parameters = delegate as q2.n_2
		val scale = parameters.b
		val threshold = parameters.e
		val slope = parameters.d
		return if (x >= threshold * slope) (Math.pow(x, 1.0 / parameters.a) - parameters.c) / scale else x / slope
	}

	override fun execute(): Any? {
		return (delegate as wa.d_2).c()
	}
}
