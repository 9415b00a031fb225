/*
 * Keeps the fragment's station markers in step with each emitted station list. After refreshing
 * markers, it skips the sync while stations are loading. Otherwise it updates the position, icon
 * and anchor of markers whose station id is still present and removes markers whose station is
 * gone. It then adds markers for stations that have none and finishes with updateStationMarkers.
 */
package sharing.map.coroutines

import tormevan.core.extensions.dpToPx
import app.map.BadgeTag
import kotlinx.coroutines.flow.FlowCollector
import map.MapMarker
import mapmarker.removeMarker
import tormevan.app.data.vehicle.Station
import com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap

class StationMarkerCollector(
    private val fragment: SharingMapFragment
) : FlowCollector<List<Station>> {
    override suspend fun emit(value: List<Station>) {
        fragment.refreshMarkers()
        
        // refreshMarkers still runs while loading; only the marker sync below is skipped.
        if (fragment.stationsLoading) return
        
        // 1. Sync/Update existing markers
        val markersToRemove = mutableListOf<MapMarker>()
        // stationMarkers maps each marker to a station id. Markers to drop are collected and
        // removed after the loop, so the map is not changed while it is being iterated.
        for (entry in fragment.stationMarkers) {
            val marker = entry.key
            val stationId = entry.value
            val currentStation = value.find { it.id == stationId }
            if (currentStation != null) {
                // Station still exists: update its marker
                val iconBitmap = SharingMapFragment.createStationBitmap(
                    fragment.requireContext(), 
                    currentStation.availableSlots,
                    currentStation.totalSlots
                )
                marker.setPosition(currentStation.coordinates.toLatLng())
                marker.setIcon(fromBitmap(iconBitmap))
                
                // Update anchor
                val iconWidth = iconBitmap.width
                val iconHeight = iconBitmap.height
                val tagWidth = 17.5f
                // The horizontal anchor is the 17.5 dp tag width as a fraction of the bitmap
                // width. For example, if that width converts to 35 px on a 140 px icon, x is 0.25.
                // A y of 1 anchors at the bottom edge.
                val x = tagWidth.dpToPx(fragment.requireContext()) / iconBitmap.width
                val y = 1f
                val badgeTag = BadgeTag(iconWidth, iconHeight, x to y)
                marker.setTag(badgeTag)
                marker.setAnchor(badgeTag.anchor.first, badgeTag.anchor.second)
            } else {
                // Station is gone: remove its marker
                removeMarker(marker)
                markersToRemove.add(marker)
            }
        }
        markersToRemove.forEach { fragment.stationMarkers.remove(it) }
        
        // 2. Add new markers for stations not yet on map
        for (station in value) {
            // This scans every marker's id for each station, so the cost grows with markers times
            // stations.
            val existing = fragment.stationMarkers.values.any { it == station.id }
            if (!existing) {
                fragment.addStationMarker(station)
            }
        }
        
        // Final sync of the station markers
        fragment.updateStationMarkers()
    }
}
