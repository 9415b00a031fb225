/*
 * Immutable, serializable value that holds an addon id, a vehicle model id and a selected flag.
 * Equality, hash and string form are all built from those three fields, so two results with the
 * same values are interchangeable in sets and maps.
 */
package addon.model;

import java.io.Serializable;


public final class AddonCheckChangeResult implements Serializable {
    public final int addonId;
    public final boolean selected;
    public final int vehicleModelId;

    public AddonCheckChangeResult(int addonId, int vehicleModelId, boolean selected) {
        this.addonId = addonId;
        this.vehicleModelId = vehicleModelId;
        this.selected = selected;
    }

    @Override
    public final String toString() {
        // The printed label is OnAddonCheckChangeResult rather than the class name, so logs show
        // that prefix.
        StringBuilder sb = new StringBuilder("OnAddonCheckChangeResult(addonId=");
        sb.append(this.addonId);
        sb.append(", vehicleModelId=");
        sb.append(this.vehicleModelId);
        sb.append(", selected=");
        return sb.append(this.selected).append(")").toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AddonCheckChangeResult)) {
            return false;
        }
        AddonCheckChangeResult addonCheckChangeResult = (AddonCheckChangeResult) other;
        return this.addonId == addonCheckChangeResult.addonId && this.vehicleModelId == addonCheckChangeResult.vehicleModelId && this.selected == addonCheckChangeResult.selected;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31 over the same three fields that equals compares. For
        // example, addonId 2, vehicleModelId 5 and selected true give (2*31+5)*31+1 = 2078.
        return ((Integer.hashCode(this.addonId) * 31) + Integer.hashCode(this.vehicleModelId)) * 31 + (this.selected ? 1 : 0);
    }
}
