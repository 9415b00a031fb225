/*
 * RecyclerView holder whose item view is the binding's root view, with the binding kept for later
 * access.
 */
package stationinfo;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.StationItemBinding;

public final class VehicleViewHolder extends RecyclerView.ViewHolder {

    public final StationItemBinding binding;

    public VehicleViewHolder(StationItemBinding stationItemBinding) {
        super(stationItemBinding.rootView);
        this.binding = stationItemBinding;
    }
}
