/*
 * Shows a list of addons in a RecyclerView, each row with title, price and a translated on or off
 * label. The label depends on whether the addon's id is in enabledIds, and each row's click
 * listener captures that state so onToggle learns which way the row currently stands. Both lists
 * start empty, so no rows appear until addons is assigned.
 */
package vehiclecard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import dunaroll.app.R;

import java.util.List;

import app.base.BaseViewModel;
import app.localization.Localization;
import app.ui.binding.AddonItemBinding;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function3;
import tormevan.app.data.vehicle.Addon;
import tormevan.app.features.map.vehiclecard.VehicleCardViewModel;
import androidx.viewbinding.ViewBindings;

public final class AddonsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Function3<Addon, Integer, Boolean, Unit> onToggle;
    public final BaseViewModel viewModel;
    /**
     * Starts at -1 and is only read by AddonClickListener, which hands it to onToggle as the
     * Integer argument.
     */
    public int selectedPosition;
    public List<Addon> addons;
    public List<Integer> enabledIds;

    public AddonsAdapter(Function3<Addon, Integer, Boolean, Unit> onToggle, VehicleCardViewModel viewModel) {
        this.onToggle = onToggle;
        this.viewModel = viewModel;
        this.selectedPosition = -1;
        // Both lists start as Kotlin's shared empty list, so getItemCount returns 0 and no row is
        // bound until addons is assigned.
        this.addons = (List) EmptyList.INSTANCE;
        this.enabledIds = (List) EmptyList.INSTANCE;
    }

    @Override
    public final int getItemCount() {
        return addons.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AddonsAdapter.AddonViewHolder addonViewHolder = (AddonsAdapter.AddonViewHolder) viewHolder;
        Addon addon = this.addons.get(position);
        AddonItemBinding addonItemBinding = addonViewHolder.binding;
        addonItemBinding.title.setText(addon.getTitle());
        TextView textView = addonItemBinding.price;
        textView.setText(addon.getPrice());
        // An addon counts as enabled when its id appears anywhere in enabledIds; duplicates or
        // ordering in that list make no difference.
        boolean enabled = enabledIds.contains(addon.getId());
        String textFormatting;
        if (enabled) {
            // The localization value is cast and used without a null check, so it has to be loaded
            // before any row binds.
            Localization localization = (Localization) this.viewModel.getDialogController().getLocalization().getValue();
            textFormatting = localization.translate("addon.on.state");
        } else {
            Localization localization = (Localization) this.viewModel.getDialogController().getLocalization().getValue();
            textFormatting = localization.translate("addon.off.state");
        }
        TextView textView2 = addonItemBinding.state;
        textView2.setText(textFormatting);
        // A new listener is made on every bind, capturing this row's addon and enabled flag; if
        // enabledIds changes, the row has to be rebound for clicks to report the new state.
        AddonClickListener addonClickListener = new AddonClickListener(this, addon, enabled);
        addonItemBinding.root.setOnClickListener(addonClickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Context context = viewGroup.getContext();
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.map_vehicle_card_addons_item, viewGroup, false);
        // id of the child view checked last, reported when it is missing
        int missingId = R.id.divider;
        // Each required child is looked up in turn and missingId advances before each lookup, so
        // on failure it names the first child not found; divider and pricingInfo are checked but
        // not kept in the binding.
        if (ViewBindings.findChildViewById(view, R.id.divider) != null) {
            missingId = R.id.price;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.price);
            if (textView != null) {
                missingId = R.id.pricingInfo;
                if ((ShapeableImageView) ViewBindings.findChildViewById(view, R.id.pricingInfo) != null) {
                    missingId = R.id.state;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.state);
                    if (textView2 != null) {
                        missingId = R.id.title;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                        if (textView3 != null) {
                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                            AddonItemBinding addonItemBinding = new AddonItemBinding(constraintLayout, textView, textView2, textView3);
                            AddonsAdapter.AddonViewHolder addonViewHolder = new AddonsAdapter.AddonViewHolder(addonItemBinding);
                            return addonViewHolder;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the full resource name of
        // that child.
        String resourceName = view.getResources().getResourceName(missingId);
        String message = "Missing required view with ID: ".concat(resourceName);
        throw new NullPointerException(message);
    }

    /**
     * Keeps the row binding so onBindViewHolder can reach title, price, state and root without
     * further lookups.
     */
    public static final class AddonViewHolder extends RecyclerView.ViewHolder {
        public final AddonItemBinding binding;

        public AddonViewHolder(AddonItemBinding addonItemBinding) {
            super(addonItemBinding.root);
            this.binding = addonItemBinding;
        }
    }
}
