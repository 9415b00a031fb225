/*
 * Wraps an inflated group-ride info layout whose root is a LinearLayout. The private constructor
 * looks up the four child views once by id and keeps them in public fields for callers. getRoot
 * hands back that same root.
 */
package tormevan.app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import dunaroll.app.R;

/**
 * View binding of res/layout/map_vehicle_card_group_ride_info.xml, the vehicle card's group-ride info block
 * (MapVehicleCardFragmentBinding.infoBody), in the shape the build tools generate.
 */
public final class MapVehicleCardGroupRideInfoBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final LinearLayout actionButton;
    @NonNull public final TextView captionView;
    @NonNull public final TextView subtitleView;
    @NonNull public final TextView titleView;

    private MapVehicleCardGroupRideInfoBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.actionButton = rootView.findViewById(R.id.actionButton);
        this.captionView = rootView.findViewById(R.id.captionView);
        this.subtitleView = rootView.findViewById(R.id.subtitleView);
        this.titleView = rootView.findViewById(R.id.titleView);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapVehicleCardGroupRideInfoBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException when the given view is not a LinearLayout, so bind
        // must get this layout's root view.
        return new MapVehicleCardGroupRideInfoBinding((LinearLayout) rootView);
    }
}
