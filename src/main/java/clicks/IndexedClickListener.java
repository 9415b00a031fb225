package clicks;

import android.view.View;

import vehiclecard.GroupRidesAdapter;

/**
 * A click listener that several views share, told apart by index: 0x11 is the group-ride row's
 * "new ride" item, which starts a new ride of the group (GroupRidesAdapter.onNewRide).
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int index;
    public final Object owner;

    public IndexedClickListener(int index, Object owner) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (index == 0x11) {
            ((GroupRidesAdapter) owner).onNewRide.invoke();
        }
    }
}
