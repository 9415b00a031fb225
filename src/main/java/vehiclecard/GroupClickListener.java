/*
 * Click handler that calls the adapter's onSelect with a stored int; GroupRidesAdapter passes a
 * vehicle id there, not a list position.
 */
package vehiclecard;

import android.view.View;

public final class GroupClickListener implements View.OnClickListener {
    public final GroupRidesAdapter adapter;
    public final int index;

    public GroupClickListener(GroupRidesAdapter groupRidesAdapter, int index) {
        this.adapter = groupRidesAdapter;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        adapter.onSelect.invoke(index);
    }
}
