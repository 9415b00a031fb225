/*
 * Holds one vehicle row's six views, handed in already found, so a holder can reuse them on each
 * bind without searching the row again.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding of a station sheet's vehicle row, res/layout/map_station_info_dialog_vehicle_list_item.xml
 * (stationinfo.VehicleListAdapter finds its views and builds it; VehicleViewHolder keeps it).
 */
public final class StationItemBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final ShapeableImageView stationIcon;
    @NonNull public final TextView stationSubtitle;
    @NonNull public final TextView stationTitle;
    @NonNull public final TextView stationTitleCentered;
    @NonNull public final ImageView stationVehicleImage;

    /**
     * Stores each argument as given, with no lookup, cast or validation.
     */
    public StationItemBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView stationIcon,
            @NonNull TextView stationSubtitle, @NonNull TextView stationTitle,
            @NonNull TextView stationTitleCentered, @NonNull ImageView stationVehicleImage) {
        this.rootView = rootView;
        this.stationIcon = stationIcon;
        this.stationSubtitle = stationSubtitle;
        this.stationTitle = stationTitle;
        this.stationTitleCentered = stationTitleCentered;
        this.stationVehicleImage = stationVehicleImage;
    }

    /**
     * Narrows the return type to ConstraintLayout, so callers get the layout's own type without
     * casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
