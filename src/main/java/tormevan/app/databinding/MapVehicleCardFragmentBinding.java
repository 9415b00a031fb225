/*
 * Holds the vehicle card's views, each found by id once when the binding is built, plus second
 * names for several of them that the card's steps use. inflate creates the layout without
 * attaching it, optionally adds it to the parent, and then calls bind; bind casts the root and
 * runs the private constructor. The constructor also binds two included layouts: the add-ride row,
 * as a GroupItemBinding built from its child views, and infoBody, through
 * MapVehicleCardGroupRideInfoBinding.bind.
 */
package tormevan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

import dunaroll.app.R;
import layouts.GroupItemBinding;

/**
 * View binding of res/layout/map_vehicle_card_fragment.xml (SharingVehicleCardFragment), in the shape the build
 * tools generate; the included add-ride row is bound as its layout's GroupItemBinding.
 */
public final class MapVehicleCardFragmentBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final GroupItemBinding addRide;
    @NonNull public final TextView buttonSubtitle;
    @NonNull public final TextView buttonTitle;
    @NonNull public final LinearLayout card;
    @NonNull public final LinearLayout cardBottom;
    @NonNull public final LinearLayout cardTop;
    @NonNull public final RecyclerView groupRide;
    /** The vehicle's add-ons (addonListAdapter). */
    @NonNull public final RecyclerView addonList;
    @NonNull public final ImageView icon;
    @NonNull public final ImageView image;
    @NonNull public final TextView lockerCode;
    @NonNull public final LottieAnimationView lottie;
    @NonNull public final TextView name;
    @NonNull public final TextView nameCentered;
    @NonNull public final LottieAnimationView pauseButtonLottie;
    @NonNull public final TextView pauseButtonSubtitle;
    @NonNull public final TextView pauseButtonTitle;
    @NonNull public final FrameLayout pauseRideButtonBg;
    @NonNull public final TextView pricing;
    @NonNull public final TextView pricingLabel;
    @NonNull public final View pricingLabelDivider;
    @NonNull public final ImageView reserveScooter;
    @NonNull public final TextView rideTime;
    @NonNull public final TextView rideTimeLabel;
    @NonNull public final MaterialCardView scooterSupport;
    @NonNull public final TextView specialPrice;
    @NonNull public final LinearLayout specialPriceContainer;
    @NonNull public final MaterialCardView startRide;
    @NonNull public final FrameLayout startRideBorder;
    @NonNull public final TextView state;
    @NonNull public final TextView supportText;
    @NonNull public final ConstraintLayout vehicleCard;
    /** The reserve icon, the support card and the ride-time label under the names the card's steps use (sharing.map.coroutines). */
    @NonNull public final ImageView iconImage;
    @NonNull public final MaterialCardView cardOne;
    @NonNull public final TextView rightLabel;
    /** Plays over the reserve icon while a reservation or its cancelling is asked for. */
    @NonNull public final LottieAnimationView successAnimation;
    /**
     * The add-ride row and the card under the names the card's show/hide step uses (VehicleObserver), the vehicle image
     * as its hide step fades it (VehicleCardHideCoroutine), and the pause button's subtitle, title and animation as the
     * pause and continue requests' text steps name them (VehicleCardTextUpdater, VehicleCardTextUpdateAction).
     */
    @NonNull public final GroupItemBinding toolbar;
    @NonNull public final LinearLayout bottomLayout;
    @NonNull public final ImageView badgeImage;
    @NonNull public final TextView headlineView;
    @NonNull public final TextView bodyView;
    @NonNull public final LottieAnimationView emptyAnimation;
    @NonNull public final TextView statusText;
    @NonNull public final TextView contentLayout;
    @NonNull public final LottieAnimationView loadingLayout;
    /**
     * The group-ride list under the name the card's group-ride step binds it by (GroupRideInitializer), and the info
     * block of the add-ride state (layout map_vehicle_card_add_ride) with its scan button.
     */
    @NonNull public final RecyclerView recyclerTwo;
    @NonNull public final MapVehicleCardGroupRideInfoBinding infoBody;

    /**
     * The lookups here are not null-checked, so the layout must contain every id. An absent id
     * leaves its field null, and an absent addRide include fails with a NullPointerException at
     * its child lookups.
     */
    private MapVehicleCardFragmentBinding(@NonNull LinearLayout rootView, View root) {
        this.rootView = rootView;
        // The background, gradient and title ids are searched inside the include only, so this
        // title is the add-ride row's, not another title in the card.
        View addRideRoot = root.findViewById(R.id.addRide);
        this.addRide = new GroupItemBinding(addRideRoot, addRideRoot.findViewById(R.id.background),
                addRideRoot.findViewById(R.id.gradient), addRideRoot.findViewById(R.id.title), 1);
        this.buttonSubtitle = root.findViewById(R.id.buttonSubtitle);
        this.buttonTitle = root.findViewById(R.id.buttonTitle);
        this.card = root.findViewById(R.id.card);
        this.cardBottom = root.findViewById(R.id.cardBottom);
        this.cardTop = root.findViewById(R.id.cardTop);
        this.groupRide = root.findViewById(R.id.groupRide);
        this.addonList = root.findViewById(R.id.addonList);
        this.icon = root.findViewById(R.id.icon);
        this.image = root.findViewById(R.id.image);
        this.lockerCode = root.findViewById(R.id.lockerCode);
        this.lottie = root.findViewById(R.id.lottie);
        this.name = root.findViewById(R.id.name);
        this.nameCentered = root.findViewById(R.id.nameCentered);
        this.pauseButtonLottie = root.findViewById(R.id.pauseButtonLottie);
        this.pauseButtonSubtitle = root.findViewById(R.id.pauseButtonSubtitle);
        this.pauseButtonTitle = root.findViewById(R.id.pauseButtonTitle);
        this.pauseRideButtonBg = root.findViewById(R.id.pauseRideButtonBg);
        this.pricing = root.findViewById(R.id.pricing);
        this.pricingLabel = root.findViewById(R.id.pricingLabel);
        this.pricingLabelDivider = root.findViewById(R.id.pricingLabelDivider);
        this.reserveScooter = root.findViewById(R.id.reserveScooter);
        this.rideTime = root.findViewById(R.id.rideTime);
        this.rideTimeLabel = root.findViewById(R.id.rideTimeLabel);
        this.scooterSupport = root.findViewById(R.id.scooterSupport);
        this.specialPrice = root.findViewById(R.id.specialPrice);
        this.specialPriceContainer = root.findViewById(R.id.specialPriceContainer);
        this.startRide = root.findViewById(R.id.startRide);
        this.startRideBorder = root.findViewById(R.id.startRideBorder);
        this.state = root.findViewById(R.id.state);
        this.supportText = root.findViewById(R.id.supportText);
        this.vehicleCard = root.findViewById(R.id.vehicleCard);
        // The aliases copy fields that are already set above, so each must come after the lookup
        // it refers to; moved earlier, they would read null.
        this.iconImage = this.reserveScooter;
        this.cardOne = this.scooterSupport;
        this.rightLabel = this.rideTimeLabel;
        // Found by its own id, unlike the aliases around it.
        this.successAnimation = root.findViewById(R.id.successAnimation);
        // toolbar is the same GroupItemBinding object as addRide, not a second binding of the row.
        this.toolbar = this.addRide;
        this.bottomLayout = this.card;
        this.badgeImage = this.image;
        // pauseButtonSubtitle has two aliases, headlineView and statusText. Likewise,
        // pauseButtonTitle has bodyView and contentLayout, and pauseButtonLottie has
        // emptyAnimation and loadingLayout. Text or an animation set through one name shows under
        // the others.
        this.headlineView = this.pauseButtonSubtitle;
        this.bodyView = this.pauseButtonTitle;
        this.emptyAnimation = this.pauseButtonLottie;
        this.statusText = this.pauseButtonSubtitle;
        this.contentLayout = this.pauseButtonTitle;
        this.loadingLayout = this.pauseButtonLottie;
        this.recyclerTwo = this.groupRide;
        // The included view with the id infoBody is the root handed to that layout's own bind.
        this.infoBody = MapVehicleCardGroupRideInfoBinding.bind(root.findViewById(R.id.infoBody));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapVehicleCardFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attach set to false, so the parent only supplies layout parameters;
        // attaching happens in the next step.
        View root = inflater.inflate(R.layout.map_vehicle_card_fragment, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapVehicleCardFragmentBinding bind(@NonNull View rootView) {
        // The same view serves as the typed root and as the search root; it must be a
        // LinearLayout, or the cast throws.
        return new MapVehicleCardFragmentBinding((LinearLayout) rootView, rootView);
    }
}
