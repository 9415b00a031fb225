/*
 * Serializable value holding the id of a canceled scheduled ride, which
 * CancelBookingResultCoroutine attaches to the back-stack pop when the status is 1. Equality, hash
 * and text form depend only on rideId.
 */
package app.taxi.cancel;

import java.io.Serializable;

public final class TaxiScheduledRideCanceledResult implements Serializable {
    public final int rideId;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TaxiScheduledRideCanceledResult)) {
            return false;
        }
        return this.rideId == ((TaxiScheduledRideCanceledResult) other).rideId;
    }

    @Override
    public final int hashCode() {
        // Using the id itself as the hash keeps it consistent with equals, since equal objects
        // always have equal ids.
        return this.rideId;
    }

    @Override
    public final String toString() {
        return "TaxiScheduledRideCanceledResult(rideId=" + this.rideId + ")";
    }

    public TaxiScheduledRideCanceledResult(int rideId) {
        this.rideId = rideId;
    }
}
