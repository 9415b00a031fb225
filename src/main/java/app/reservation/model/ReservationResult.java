/*
 * Serializable value holding a single vehicle id. Equality and hash code depend only on that id,
 * so two results with id 7 are equal and both hash to 7.
 */
package app.reservation.model;

import java.io.Serializable;

public final class ReservationResult implements Serializable {
    public final int vehicleId;

    public ReservationResult(int i) {
        this.vehicleId = i;
    }

    public final String toString() {
        return new StringBuilder("ReservationResult(vehicleId=").append(this.vehicleId).append(")").toString();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // This also rejects null, because instanceof is false for null.
        if (!(obj instanceof ReservationResult)) {
            return false;
        }
        return this.vehicleId == ((ReservationResult) obj).vehicleId;
    }

    public final int hashCode() {
        return this.vehicleId;
    }
}
