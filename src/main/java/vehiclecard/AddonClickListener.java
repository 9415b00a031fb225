/*
 * Click handler for one addon row that passes the addon, the adapter's selectedPosition and the on
 * or off state seen at bind time to the adapter's onToggle callback.
 */
package vehiclecard;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import tormevan.app.data.vehicle.Addon;

public final class AddonClickListener implements View.OnClickListener {
    public final AddonsAdapter adapter;
    public final Addon addon;
    public final boolean selected;

    public AddonClickListener(AddonsAdapter adapter, Addon addon, boolean selected) {
        this.adapter = adapter;
        this.addon = addon;
        this.selected = selected;
    }

    @Override
    public final void onClick(View view) {
        AddonsAdapter adapter = this.adapter;
        Function3<Addon, Integer, Boolean, Unit> onToggle = adapter.onToggle;
        // Read on each click, so a change to selectedPosition after binding is still passed on,
        // while selected stays as it was when the row was bound.
        Integer integer = adapter.selectedPosition;
        Addon addon = this.addon;
        Boolean isSelected = selected;
        onToggle.invoke(addon, integer, isSelected);
    }
}
