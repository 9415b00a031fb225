/*
 * Holds the station info dialog's views, which bind looks up once starting from a LinearLayout
 * root. Three fields are second names for title, subtitle and navigate, and the constructor sets
 * them from the same objects.
 */
package tormevan.app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import dunaroll.app.R;

/**
 * View binding of res/layout/map_station_info_dialog.xml (StationInfoDialog), in the shape the build
 * tools generate. The station steps (stationinfo.ObserveStationContinuation) read the title, the
 * slots line and the navigate row under other names; those fields hold the same views.
 */
public final class MapStationInfoDialogBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final TextView navigate;
    @NonNull public final TextView subtitle;
    @NonNull public final TextView title;
    @NonNull public final RecyclerView vehicleListFix;
    @NonNull public final RecyclerView vehicles;

    /** title, subtitle and navigate (ObserveStationContinuation.StationUpdater). */
    @NonNull public final TextView emptyView;
    @NonNull public final TextView subtitleView;
    /**
     * Typed as View although it holds the navigate TextView, so callers reach only View methods
     * through this name.
     */
    @NonNull public final View contentLayout;

    private MapStationInfoDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView navigate,
            @NonNull TextView subtitle, @NonNull TextView title, @NonNull RecyclerView vehicleListFix,
            @NonNull RecyclerView vehicles) {
        this.rootView = rootView;
        this.navigate = navigate;
        this.subtitle = subtitle;
        this.title = title;
        this.vehicleListFix = vehicleListFix;
        this.vehicles = vehicles;
        this.emptyView = title;
        this.subtitleView = subtitle;
        this.contentLayout = navigate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapStationInfoDialogBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout, or the cast throws.
        return new MapStationInfoDialogBinding((LinearLayout) rootView, required(R.id.navigate, rootView),
                required(R.id.subtitle, rootView), required(R.id.title, rootView),
                required(R.id.vehicleListFix, rootView), required(R.id.vehicles, rootView));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T required(int id, View rootView) {
        // findChildViewById searches the root's descendants but does not match the root itself.
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // A missing id stops binding, and the message gives the id's resource name.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // An unchecked cast: the target type comes from the constructor parameter, so a view of
        // another class fails at that assignment.
        return (T) view;
    }
}
