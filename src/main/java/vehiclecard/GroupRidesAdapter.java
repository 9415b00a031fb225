/*
 * Shows the vehicles of a group ride as short code tiles, optionally followed by one extra tile
 * for starting a new ride. groupIds holds vehicle ids; each tile finds its Vehicle by id in the
 * list returned by vehicles, shows a four-character code and reports taps through onSelect with
 * that id. The extra tile's colour depends on canStart, and with more than one vehicle the tile
 * whose id equals selectedId is drawn in accentColor. groupIds, selectedId and showNewRide are
 * assigned from outside and read fresh on every bind.
 */
package vehiclecard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import dunaroll.app.R;

import java.util.Iterator;
import java.util.List;

import app.base.BaseViewModel;
import app.localization.Localization;
import clicks.IndexedClickListener;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import layouts.GroupItemBinding;
import tormevan.app.data.vehicle.Vehicle;
import tormevan.app.features.map.vehiclecard.VehicleCardViewModel;
import text.Strings;
import androidx.viewbinding.ViewBindings;

public final class GroupRidesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Function1<Integer, Unit> onSelect;
    public final Function0<Unit> onNewRide;
    public final int accentColor;
    public final Function0<Boolean> canStart;
    /**
     * Called on every bind of a vehicle tile, so the lookup sees the vehicle list as it is at that
     * moment.
     */
    public final Function0<List<Vehicle>> vehicles;
    public final BaseViewModel viewModel;
    public List<Integer> groupIds;
    /**
     * Null means no tile is highlighted; it is compared with the vehicle id, not with a position.
     */
    public Integer selectedId;
    public boolean showNewRide;

    public GroupRidesAdapter(Function1<Integer, Unit> onSelect, Function0<Unit> onNewRide,
            int accentColor, Function0<Boolean> canStart, Function0<? extends List<Vehicle>> vehicles,
            VehicleCardViewModel viewModel) {
        this.onSelect = onSelect;
        this.onNewRide = onNewRide;
        this.accentColor = accentColor;
        this.canStart = canStart;
        this.vehicles = (Function0<List<Vehicle>>) (Function0) vehicles;
        this.viewModel = viewModel;
        this.groupIds = (List) EmptyList.INSTANCE;
        // The new-ride tile is shown by default, so with no group ids the adapter still shows that
        // one tile.
        this.showNewRide = true;
    }

    @Override
    public final int getItemCount() {
        // One extra item for the new-ride tile, e.g. groupIds [7, 12] with showNewRide gives 3
        // items: positions 0 and 1 for the vehicles and 2 for the new ride.
        return this.groupIds.size() + (showNewRide ? 1 : 0);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        String code;
        GroupRidesAdapter.GroupViewHolder groupViewHolder = (GroupRidesAdapter.GroupViewHolder) viewHolder;
        // Only the last position is the new-ride tile, and only while showNewRide is set; with
        // showNewRide false the last position is a vehicle like the rest.
        boolean isNewRideItem = position == getItemCount() - 1 && showNewRide;
        View gradient = groupViewHolder.binding.gradient;
        ViewGroup background = groupViewHolder.binding.background;
        View title = groupViewHolder.binding.title;
        View root = (ConstraintLayout) groupViewHolder.binding.root;
        int accentColor = this.accentColor;
        if (!isNewRideItem) {
            int vehicleId = ((Number) groupIds.get(position)).intValue();
            Function0<List<Vehicle>> vehiclesProvider = vehicles;
            Iterator<Vehicle> iterator = ((Iterable<Vehicle>) vehiclesProvider.invoke()).iterator();
            Object found;
            // Linear search for the first vehicle whose id matches; found ends as null when the
            // list has no match or is empty.
            do {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                found = iterator.next();
            } while (((Vehicle) found).getId() != vehicleId);
            Vehicle vehicle = (Vehicle) found;
            if (vehicle != null) {
                code = vehicle.getNr();
            } else {
                code = null;
            }
            // A missing vehicle or missing nr falls back to four spaces, which is exactly four
            // characters and so leaves the gradient hidden.
            if (code == null) {
                code = "    ";
            }
            ((TextView) title).setText(Strings.shorten(4, code));
            // the gradient is shown only when the code is longer than four characters
            gradient.setVisibility(code.length() > 4 ? 0 : 8);
            root.setOnClickListener(new GroupClickListener(this, vehicleId));
            // Highlighting needs at least two vehicles; with a single vehicle its tile stays gray
            // even when selectedId matches.
            if (groupIds.size() > 1) {
                Integer selectedId = this.selectedId;
                if (selectedId != null && selectedId.intValue() == vehicleId) {
                    ((MaterialCardView) background).setStrokeColor(accentColor);
                    ((TextView) title).setTextColor(accentColor);
                    // Returns early so the gray styling below does not overwrite the accent
                    // colour.
                    return;
                }
            }
            ((MaterialCardView) background).setStrokeColor(-1);
            // The -1 stroke is the colour int for opaque white, paired with the gray text colour
            // from resources for tiles that are not highlighted.
            Context context = root.getContext();
            int grayColor = ContextCompat.getColor(context, R.color.gray);
            ((TextView) title).setTextColor(grayColor);
            return;
        }
        // New-ride tile: a translated label, no gradient, and an IndexedClickListener of its own
        // instead of GroupClickListener.
        Localization localization = (Localization) this.viewModel.getDialogController().getLocalization().getValue();
        ((TextView) title).setText(localization.translate("group.ride.start.new.button"));
        gradient.setVisibility(0x8);
        IndexedClickListener clickListener = new IndexedClickListener(0x11, this);
        root.setOnClickListener(clickListener);

        // canStart is asked on each bind, so the tile's colour only updates when the tile is
        // rebound.
        if (((Boolean) canStart.invoke()).booleanValue()) {
            ((MaterialCardView) background).setStrokeColor(accentColor);
            ((TextView) title).setTextColor(accentColor);
            return;
        }
        ((MaterialCardView) background).setStrokeColor(-1);
        Context context = root.getContext();
        int grayColor = ContextCompat.getColor(context, R.color.gray);
        ((TextView) title).setTextColor(grayColor);

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Context context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.map_vehicle_card_group_ride_item, viewGroup,
                false);
        // id of the child view checked last, reported when it is missing
        int missingId = R.id.background;
        // Same lookup chain as in AddonsAdapter: each child is required, and missingId names the
        // one that was absent.
        MaterialCardView background = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.background);
        if (background != null) {
            missingId = R.id.gradient;
            View gradient = ViewBindings.findChildViewById(view, R.id.gradient);
            if (gradient != null) {
                missingId = R.id.title;
                TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                if (title != null) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    GroupItemBinding groupItemBinding = new GroupItemBinding(constraintLayout, background, gradient, title,
                            0x1);
                    GroupRidesAdapter.GroupViewHolder groupViewHolder = new GroupRidesAdapter.GroupViewHolder(groupItemBinding);
                    return groupViewHolder;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        String message = "Missing required view with ID: ".concat(resourceName);
        throw new NullPointerException(message);
    }

    public static final class GroupViewHolder extends RecyclerView.ViewHolder {
        public final GroupItemBinding binding;

        public GroupViewHolder(GroupItemBinding groupItemBinding) {
            super((ConstraintLayout) groupItemBinding.root);
            this.binding = groupItemBinding;
        }
    }

    /** showNewRide, as the card's group-ride step (sharing.map.coroutines.GroupRideCollector) sets it. */
    public final boolean getShowNewRideCard() {
        return showNewRide;
    }

    /**
     * Changing the flag changes getItemCount and which position is the new-ride tile.
     */
    public final void setShowNewRideCard(boolean show) {
        this.showNewRide = show;
    }

    /** The group's vehicle ids, as the card's ride list step (sharing.map.coroutines.ActiveVehicleIdsObserver) names them. */
    public final List<Integer> getData() {
        return groupIds;
    }

    /**
     * Keeps the given list itself, not a copy, and sends no change notification, so the caller has
     * to ask RecyclerView to refresh.
     */
    public final void setData(List<Integer> data) {
        this.groupIds = data;
    }
}
