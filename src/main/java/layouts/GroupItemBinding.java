package layouts;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * The views of one item of the vehicle card's group-ride row (layout map_vehicle_card_group_ride_item).
 * layoutKind tells which layout of this shape was bound; the group-ride item passes 1.
 */
public final class GroupItemBinding implements ViewBinding {
    public final View root;
    public final MaterialCardView background;
    public final View gradient;
    public final TextView title;
    public final int layoutKind;

    public GroupItemBinding(View root, MaterialCardView background, View gradient, TextView title, int layoutKind) {
        this.root = root;
        this.background = background;
        this.gradient = gradient;
        this.title = title;
        this.layoutKind = layoutKind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
