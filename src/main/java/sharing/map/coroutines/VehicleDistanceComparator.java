/*
 * Orders vehicles by ascending distance from a fixed location, using the fragment's
 * getVehicleDistance on both sides.
 */
package sharing.map.coroutines;

import android.location.Location;

import java.util.Comparator;

import tormevan.app.data.vehicle.Vehicle;

public final class VehicleDistanceComparator<T> implements Comparator {
    public final SharingMapFragment fragment;
    public final Location location;

    public VehicleDistanceComparator(SharingMapFragment sharingMapFragment, Location location) {
        this.fragment = sharingMapFragment;
        this.location = location;
    }

    @Override
    public final int compare(Object t1, Object t2) {
        Vehicle it = (Vehicle) t1;
        // Both distances are computed again on every comparison; nothing is cached, so a sort
        // repeats the distance work for the same vehicle many times.
        return kotlin.comparisons.ComparisonsKt.compareValues(SharingMapFragment.getVehicleDistance(this.fragment, it, this.location), SharingMapFragment.getVehicleDistance(this.fragment, (Vehicle) t2, this.location));
    }
}
