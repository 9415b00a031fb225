/*
 * Binds the map filter's vehicle-type item layout: bind first checks that all four child views
 * exist under the root, then looks each one up and keeps it in a final field, and getRoot returns
 * the root view it was given.
 */
package dunaroll.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dunaroll.app.R;

/** View binding of res/layout/map_filter_vehicle_type_item.xml, in the shape the build tools generate. */
public final class MapFilterVehicleTypeItemBinding implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final View background;
    @NonNull public final View disabled;
    @NonNull public final ImageView icon;
    @NonNull public final TextView name;

    /**
     * Private, so the only way to get a binding is through bind, which has already checked every
     * view.
     */
    private MapFilterVehicleTypeItemBinding(@NonNull View rootView, @NonNull View background, @NonNull View disabled,
            @NonNull ImageView icon, @NonNull TextView name) {
        this.rootView = rootView;
        this.background = background;
        this.disabled = disabled;
        this.icon = icon;
        this.name = name;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MapFilterVehicleTypeItemBinding bind(@NonNull View rootView) {
        // These are the same four ids that are looked up below. If any one is missing, bind throws
        // a NullPointerException naming its resource before a binding is built.
        int[] ids = {R.id.background, R.id.disabled, R.id.icon, R.id.name};
        for (int id : ids) {
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        return new MapFilterVehicleTypeItemBinding(rootView, rootView.findViewById(R.id.background),
                rootView.findViewById(R.id.disabled), rootView.findViewById(R.id.icon), rootView.findViewById(R.id.name));
    }
}
