/*
 * Holds the filter dialog's views, several of them also reachable through a second field that the
 * filter's observers use. The public constructor receives every view from its caller and does no
 * lookup or null check, so the caller is responsible for matching the layout. The alias fields are
 * set from the same parameters, which makes each alias the same object as its original.
 */
package tormevan.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * View binding of res/layout/map_filter_dialog.xml, in the shape the build tools generate
 * (tormevan.app.features.map.filter.ViewBinder builds it). The filter's observers read some views
 * under other names; those fields hold the same views.
 */
public final class MapFilterDialogBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final TextView clearAll;
    @NonNull public final ShapeableImageView close;
    @NonNull public final TextView selectedFilterCount;
    @NonNull public final ShapeableImageView selectedFilterCountBg;
    /**
     * The divider is held, but no alias names it.
     */
    @NonNull public final View showParkingDivider;
    @NonNull public final TextView showParkingLabel;
    @NonNull public final SwitchMaterial showParkingSwitch;
    @NonNull public final TextView showStationLabel;
    @NonNull public final SwitchMaterial showStationSwitch;
    /**
     * title has no alias; titleView below holds clearAll.
     */
    @NonNull public final TextView title;
    @NonNull public final RecyclerView vehicleTypes;

    /** showParkingLabel and showParkingSwitch (app.ui.mapfilter.ParkingPlacesObserver). */
    @NonNull public final TextView descriptionView;
    /**
     * This is the same view as showParkingSwitch, so a listener set through either name acts on
     * the one switch.
     */
    @NonNull public final SwitchMaterial primarySwitch;
    /** showStationLabel and showStationSwitch (StationsObserver). */
    @NonNull public final TextView labelView;
    @NonNull public final SwitchMaterial secondarySwitch;
    /** vehicleTypes (VehicleTypesObserver). */
    @NonNull public final RecyclerView listView;
    /** The selected-filter badge, selectedFilterCountBg and selectedFilterCount, beside close and clearAll (VehicleTypesSelectionObserver). */
    @NonNull public final ShapeableImageView iconImage;
    @NonNull public final TextView nameView;
    @NonNull public final ShapeableImageView avatarImage;
    @NonNull public final TextView titleView;

    /**
     * After the root, the parameters are in alphabetical order of id, not in the order of the
     * alias fields. Passing two views of one type in swapped positions compiles but binds each
     * view to the other's name.
     */
    public MapFilterDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView clearAll,
            @NonNull ShapeableImageView close, @NonNull TextView selectedFilterCount,
            @NonNull ShapeableImageView selectedFilterCountBg, @NonNull View showParkingDivider,
            @NonNull TextView showParkingLabel, @NonNull SwitchMaterial showParkingSwitch,
            @NonNull TextView showStationLabel, @NonNull SwitchMaterial showStationSwitch,
            @NonNull TextView title, @NonNull RecyclerView vehicleTypes) {
        this.rootView = rootView;
        this.clearAll = clearAll;
        this.close = close;
        this.selectedFilterCount = selectedFilterCount;
        this.selectedFilterCountBg = selectedFilterCountBg;
        this.showParkingDivider = showParkingDivider;
        this.showParkingLabel = showParkingLabel;
        this.showParkingSwitch = showParkingSwitch;
        this.showStationLabel = showStationLabel;
        this.showStationSwitch = showStationSwitch;
        this.title = title;
        this.vehicleTypes = vehicleTypes;
        // The aliases are assigned from the parameters rather than found again, so each alias and
        // its original always point at one view; changing the view passed for a parameter changes
        // both names.
        this.descriptionView = showParkingLabel;
        this.primarySwitch = showParkingSwitch;
        this.labelView = showStationLabel;
        this.secondarySwitch = showStationSwitch;
        this.listView = vehicleTypes;
        this.iconImage = selectedFilterCountBg;
        this.nameView = selectedFilterCount;
        // Each alias matches its original by type: avatarImage and iconImage are
        // ShapeableImageViews, and nameView and titleView are TextViews.
        this.avatarImage = close;
        this.titleView = clearAll;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
