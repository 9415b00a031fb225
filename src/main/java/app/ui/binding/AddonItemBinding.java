/*
 * Holds the four views of one add-on row, handed in already found, so callers reach them without
 * lookups. getRoot hands the row's ConstraintLayout to code that works through ViewBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of one row of the vehicle card's add-on list (layout map_vehicle_card_addons_item).
 */
public final class AddonItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView price;
    public final TextView state;
    public final TextView title;

    /**
     * Stores each view exactly as given; the constructor does no lookups and no checks.
     */
    public AddonItemBinding(ConstraintLayout root, TextView price, TextView state, TextView title) {
        this.root = root;
        this.price = price;
        this.state = state;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
