/*
 * Shows a bottom-sheet card for the map's selected vehicle and keeps it in step with the shared
 * map view model. onViewCreated wires the buttons and launches collectors on the view lifecycle
 * scope. Each observed value (localization, nearby vehicles, passenger count, add-ons, group-ride
 * flag, selection, vehicle list) calls refreshVehicleState, which calls bindVehicle. bindVehicle
 * fills the texts, icons, colors and constraints for the riding or idle state, then sets or
 * animates the translationY of the view from viewProvider so that view sits above the card. The
 * adapters are built in onCreate and attached in onViewCreated, so onCreate must run first, and
 * viewProvider must be assigned before any bind reaches the positioning step.
 */
package tormevan.app.features.sharing.map

import addon.model.buildRoute
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import sharing.map.coroutines.HiltDaggerBottomSheetFragment
import sharing.map.coroutines.CancelReservationCollector
import sharing.map.coroutines.ObserveReserveVehicleOnOk
import sharing.map.coroutines.PauseRideButtonCoroutine
import sharing.map.coroutines.VehicleSupportCoroutine
import sharing.map.coroutines.VehicleCardLocalizationCollector
import sharing.map.coroutines.SelectedAddonsObserver
import sharing.map.coroutines.ActiveRidePoller
import sharing.map.coroutines.VehicleObserver
import sharing.map.coroutines.GroupRideCollector
import sharing.map.coroutines.ActiveVehicleIdsObserver
import sharing.map.coroutines.GroupRideInitializer
import kotlin.reflect.KProperty
import coil.load
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import dunaroll.app.R
import extensions.dpToPx
import extensions.setOnDelayedClickListener
import app.ui.extensions.setOnClickListenerWithDelayForSecondClick
import extensions.viewBinding
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import tormevan.app.data.vehicle.Vehicle
import tormevan.app.databinding.MapVehicleCardFragmentBinding
import tormevan.app.ui.screens.addoninfo.AddonInfoArgs
import tormevan.app.ui.screens.calvario.CalvaRioArgs
import strings.formatTemplate as format
import vehicle.CardLayoutStyle
import vehicle.EnergyType
import vehiclecard.AddonsAdapter
import vehiclecard.GroupRidesAdapter
import vehiclecard.InitPricingLambda
import calvario.nav.routeFor

/**
 * Draws on members it does not declare here (vehicleCardViewModel, addonListAdapter,
 * showCancelCommand), which come from its base class.
 */
class SharingVehicleCardFragment : HiltDaggerBottomSheetFragment() {

    /**
     * Reads through the view, so it is only usable between view creation and view destruction.
     */
    val binding by viewBinding(this, MapVehicleCardFragmentBinding::bind)

    /**
     * Scoped to the navigation graph with id navigationDrawerFragment, so every destination in
     * that graph shares this instance; it is created on first access, not here.
     */
    private val viewModelLazy = navGraphViewModels<SharingMapViewModel>(R.id.navigationDrawerFragment)
    /**
     * Each read goes through the lazy, so the first one needs the fragment attached while that
     * graph's back stack entry exists.
     */
    val sharingViewModel: SharingMapViewModel get() = viewModelLazy.value

    /** The same view model, under the name the card's steps read. */
    val viewModel: SharingMapViewModel get() = sharingViewModel

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var rideAdapter: GroupRidesAdapter

    /**
     * Reads the selection at call time, so every collector that calls this binds the latest state.
     * With no vehicle and no group ride it does nothing, and the card keeps its last content.
     */
    override fun refreshVehicleState() {
        val vehicle = sharingViewModel.selectedVehicle.value

        if (vehicle != null || sharingViewModel.isGroupRide.value) {
            // backPressed is false here, so bindVehicle takes its non-animated positioning branch.
            bindVehicle(vehicle, false)
        }
    }

    /**
     * Called at each bind rather than cached, so the view it returns can change between binds;
     * accessing it before assignment throws.
     */
    lateinit var viewProvider: () -> View

    override fun getRootBinding(): MapVehicleCardFragmentBinding = binding
    /**
     * The same root view that bindVehicle moves back to translationY 0.
     */
    override fun getBottomContainer(): LinearLayout = binding.root

    override fun openPricing() {
        // The selected id is read once, when the route is built, and may be null.
        val route = calvario.nav
            .routeFor(
                CalvaRioArgs(
                    sharingViewModel.selectedVehicleId.value
                )
            )

        vehicleCardViewModel.navigator2.navigate(
            route
        )
    }

    override fun onRideEnded() {
    }

    override fun observeLoadingText() {
        // The title text is captured before the request starts, so the callback can put it back
        // after startLottieAnimation has hidden it.
        val cardBinding = binding
        val startText = cardBinding.buttonTitle.text
        // The request runs on the view lifecycle scope, so it is cancelled when the view is
        // destroyed.
        sharingViewModel.getVehicleStatus(
            viewLifecycleOwner.lifecycleScope,
            {
                // Reverses startLottieAnimation: the animation is removed from layout and the
                // title comes back with its background resource cleared.
                cardBinding.lottie.visibility = View.GONE
                cardBinding.buttonTitle.visibility = View.VISIBLE
                cardBinding.buttonTitle.apply {
                    text = startText
                    setBackgroundResource(0)
                }
                // Only a subtitle with text is shown again; an empty one stays as
                // startLottieAnimation left it.
                if (!cardBinding.buttonSubtitle.text.isNullOrEmpty())
                    cardBinding.buttonSubtitle.visibility = View.VISIBLE
            },
            null,
            false,
            {}
        )
    }

    // Negated height of the visible card parts, used as the translation of the provided view
    private fun computeTranslation(vehicle: Vehicle?): Float {
        // Sums the visible block heights and negates them. The base is the add-ride block in a
        // group ride with no vehicle, otherwise the card. Add the group-ride row when there is
        // more than one passenger, 16dp, and, with a subtitle, the special-price container minus
        // 50dp. At density 2 with a 300px card, one passenger and no subtitle: 300 + 32 = 332,
        // giving -332f. A 120px price container adds 120 - 100 = 20, giving -352f. Heights read 0
        // before layout, which is why bindVehicle waits for a layout pass.
        return ((if (sharingViewModel.isGroupRide.value && vehicle == null) binding.addRide.root else binding.card).height
                + (if (sharingViewModel.passengerCount.value > 1) binding.groupRide.height else 0)
                + dpToPx(16f, requireContext()).toInt()
                + (if (vehicle?.subtitle != null) binding.specialPriceContainer.height - dpToPx(50f, requireContext()).toInt() else 0)) * -1f
    }

    /** The start button's loading animation in place of its title (observeLoadingText's callback puts the title back). */
    fun startLottieAnimation() {
        val cardBinding = binding
        // INVISIBLE rather than GONE keeps the button's size, so the card does not change height
        // while the animation plays.
        cardBinding.buttonTitle.visibility = View.INVISIBLE
        cardBinding.buttonSubtitle.visibility = View.INVISIBLE
        cardBinding.lottie.visibility = View.VISIBLE
        cardBinding.lottie.playAnimation()
    }

    companion object {
        /** [startLottieAnimation] in the static form its refresh callback calls. */
        @JvmStatic
        fun startLottieAnimation(fragment: SharingVehicleCardFragment) = fragment.startLottieAnimation()

        /** The card's delegated properties, which its decompiled steps read. */
        @JvmField
        val delegatedProperties: Array<KProperty<Any>> = arrayOf(SharingVehicleCardFragment::binding)
    }

    fun playPauseAnimation() {
        val cardBinding = binding
        // Title and subtitle keep their space while hidden, so the pause button does not shrink
        // under the animation.
        cardBinding.pauseButtonTitle.visibility = View.INVISIBLE
        cardBinding.pauseButtonSubtitle.visibility = View.INVISIBLE
        val lottie = cardBinding.pauseButtonLottie
        lottie.playAnimation()
        lottie.visibility = View.VISIBLE
        // The key path "**" matches every layer. The callback is read while drawing, so the whole
        // animation takes the pause title's current color, which bindVehicle sets differently for
        // paused and unpaused rides.
        lottie.addValueCallback(KeyPath("**"), LottieProperty.COLOR) { cardBinding.pauseButtonTitle.currentTextColor }
    }

    @SuppressLint("SetTextI18n")
    fun updateRideTime(vehicle: Vehicle) {
        // Total time is the stored duration plus the time since startTime, so startTime must be in
        // epoch milliseconds.
        val elapsed = System.currentTimeMillis() - vehicle.startTime
        // For example, durationSeconds 3600 and 125000 ms elapsed give 3,725,000 ms: 1 hour, 2
        // minutes, 5 seconds.
        val totalMillis = vehicle.durationSeconds * 1000L + elapsed
        val hours = TimeUnit.MILLISECONDS.toHours(totalMillis).toString()
        val minutes = (totalMillis / (1000  * 60) % 60).toString()
        val seconds = ((totalMillis / 1000) % 60).toString()
        // Each field becomes two characters: one digit gets a leading "0" ("1" becomes "0","1");
        // two digits are split as they are.
        val h0 = if (hours.length == 1) "0" else hours.substring(0, 1)
        val h1 = if (hours.length == 1) hours.substring(0, 1) else hours.substring(1, 2)
        val m0 = if (minutes.length == 1) "0" else minutes.substring(0, 1)
        val m1 = if (minutes.length == 1) minutes.substring(0, 1) else minutes.substring(1, 2)
        val s0 = if (seconds.length == 1) "0" else seconds.substring(0, 1)
        val s1 = if (seconds.length == 1) seconds.substring(0, 1) else seconds.substring(1, 2)
        // When the hour pair is "00" only minutes and seconds show. The example above shows
        // "01:02:05"; 125000 ms alone shows "02:05".
        binding.rideTime.text = if (h0 == "0" && h1 == "0") "$m0$m1:$s0$s1" else "$h0$h1:$m0$m1:$s0$s1"
    }

    @SuppressLint("SetTextI18n")
    fun setRideControlsVisible(visible: Boolean) {
        // GONE, not INVISIBLE, so hidden ride controls take no space in the card.
        binding.rideTimeLabel.visibility = if (visible) View.VISIBLE else View.GONE
        binding.rideTime.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @SuppressLint("SetTextI18n")
    fun bindVehicle(vehicle: Vehicle?, backPressed: Boolean) {
        if (vehicle != null) {
            val adapter = addonListAdapter
            // Keeps the order of the model's add-on list and only keeps add-ons whose id is in the
            // vehicle's addonIds.
            val vehicleAddons = sharingViewModel.addons.value.filter { vehicle.addonIds.contains(it.id) }
            adapter.addons = vehicleAddons
            adapter.selectedPosition = vehicle.modelId
            // Replaces the whole list, so every row is redrawn.
            adapter.notifyDataSetChanged()

            // itemCount is read after the new list is set, so it reflects the filtered add-ons.
            // With none, the divider shows and the label's top margin is 10dp instead of 15dp.
            val noAddons = addonListAdapter.itemCount == 0
            binding.pricingLabelDivider.visibility = if (noAddons) View.VISIBLE else View.GONE
            val params = binding.pricingLabel.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = if (noAddons) dpToPx(10f, requireContext()).toInt() else dpToPx(15f, requireContext()).toInt()
            // Assigning the params back makes the view request a new layout with the changed
            // margin.
            binding.pricingLabel.layoutParams = params

            // Both texts come from the current localization by key, so a language change shows up
            // on the next bind.
            val stateText = if (vehicle.isRiding) {
                vehicleCardViewModel.localizationRepository.localization.value.get("end.ride")
            } else {
                vehicleCardViewModel.localizationRepository.localization.value.get("start.ride")
            }

            binding.buttonTitle.text = stateText
            // A null reservedMinutes counts as 0, meaning the vehicle offers no reservation. Above
            // 0, the icon depends on the remaining time: 0 shows the clock, more shows cancel.
            // This matches the click handler in onViewCreated, which acts only when time remains.
            val reserveTime = vehicle.reservedMinutes ?: 0
            if (reserveTime > 0) {
                if (sharingViewModel.getReservationRemainingMillis() == 0L) {
                    binding.reserveScooter.setImageResource(R.drawable.ic_clock)
                    binding.scooterSupport.setCardBackgroundColor(Color.parseColor("#353535"))
                } else {
                    binding.reserveScooter.setImageResource(R.drawable.ic_cancel_reservation)
                    binding.scooterSupport.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.grayLight8))
                }
                binding.supportText.visibility = View.GONE
                binding.reserveScooter.visibility = View.VISIBLE
            } else {
                // Without reservation minutes the support text replaces the reserve icon.
                binding.scooterSupport.setCardBackgroundColor(Color.parseColor("#89d3d7e0"))
                binding.supportText.visibility = View.VISIBLE
                binding.reserveScooter.visibility = View.GONE
            }
            // Hidden on every bind; only the riding branch shows it again, and only when a code
            // exists.
            binding.lockerCode.visibility = View.GONE

            val style = vehicle.style

            if (vehicle.isRiding) {
                binding.image.visibility = View.GONE
                setRideControlsVisible(true)

                // SIMPLE shows a 12dp label over a 20dp time. Every other style uses 14dp for
                // both, with the two colors swapped.
                if (style == CardLayoutStyle.SIMPLE) {
                    binding.rideTimeLabel.setTextColor(Color.parseColor("#7E8494"))
                    binding.rideTimeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(12f, binding.rideTimeLabel.context))

                    binding.rideTime.setTextColor(Color.parseColor("#242833"))
                    binding.rideTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(20f, binding.rideTime.context))
                } else {

                    binding.rideTimeLabel.setTextColor(Color.parseColor("#242833"))
                    binding.rideTimeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(14f, binding.rideTimeLabel.context))

                    binding.rideTime.setTextColor(Color.parseColor("#7E8494"))
                    binding.rideTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(14f, binding.rideTime.context))
                }

                updateRideTime(vehicle)

                // Sets the end-ride key whatever the state text above chose, and swaps the start
                // button's look for the riding one.
                binding.buttonTitle.text = vehicleCardViewModel.localizationRepository.localization.value.get("end.ride")
                binding.buttonTitle.setTextColor(Color.WHITE)
                binding.startRide.setCardBackgroundColor(Color.parseColor("#FB4747"))
                binding.startRideBorder.setBackgroundResource(0)

                // The subtitle is hidden when there is no time text; otherwise only its text is
                // set here.
                if (vehicle.timeText.isNullOrEmpty())
                    binding.buttonSubtitle.visibility = View.GONE
                else
                    binding.buttonSubtitle.text = vehicle.timeText

                // Undoes the reservation setup above, so a riding vehicle never shows the reserve
                // icon, even with reserved minutes.
                binding.scooterSupport.setCardBackgroundColor(Color.parseColor("#89d3d7e0"))
                binding.supportText.visibility = View.VISIBLE

                binding.reserveScooter.visibility = View.GONE
                if (!vehicle.lockerCode.isNullOrEmpty()) {
                    // The non-null assertion holds because the check just above excludes null.
                    binding.lockerCode.text = format(vehicleCardViewModel.localizationRepository.localization.value.get("locker.code.info"), vehicle.lockerCode!!)
                    binding.lockerCode.visibility = View.VISIBLE
                }

                // A pausable ride shows the pause button in place of the support card.
                if (vehicle.canPause) {
                    setPauseButtonVisible(true)
                    binding.scooterSupport.visibility = View.GONE

                    if (vehicle.isPaused) {
                        binding.pauseButtonTitle.text = vehicleCardViewModel.localizationRepository.localization.value.get("button.pause.unlock.title")
                        binding.pauseButtonSubtitle.text = vehicleCardViewModel.localizationRepository.localization.value.get("button.pause.unlock.subtitle")
                        // An empty localized subtitle is removed from layout rather than shown
                        // blank.
                        binding.pauseButtonSubtitle.visibility = if (binding.pauseButtonSubtitle.text.isNullOrEmpty()) View.GONE else View.VISIBLE
                        binding.pauseButtonTitle.setTextColor(Color.parseColor("#FFFFFF"))
                        binding.pauseButtonSubtitle.setTextColor(Color.parseColor("#FFFFFF"))
                        binding.pauseRideButtonBg.setBackgroundColor(Color.parseColor("#BDBDBD"))
                    } else {
                        binding.pauseButtonTitle.text = vehicleCardViewModel.localizationRepository.localization.value.get("button.pause.ride.title")
                        // Unpaused rides take the subtitle from the vehicle instead of the
                        // localization.
                        binding.pauseButtonSubtitle.text = vehicle.pauseSubtitle
                        binding.pauseButtonSubtitle.visibility = if (binding.pauseButtonSubtitle.text.isNullOrEmpty()) View.GONE else View.VISIBLE
                        binding.pauseButtonTitle.setTextColor(Color.parseColor("#7E8494"))
                        binding.pauseButtonSubtitle.setTextColor(Color.parseColor("#7E8494"))
                        binding.pauseRideButtonBg.setBackgroundColor(Color.parseColor("#80D3D7E0"))
                    }
                } else {
                    setPauseButtonVisible(false)
                    binding.scooterSupport.visibility = View.VISIBLE
                }
            } else {
                binding.image.visibility = View.VISIBLE

                val logoUrl = vehicle.imageUrl
                // Loads the image URL with Coil; a null or empty URL falls back to the bundled
                // drawable.
                if (!logoUrl.isNullOrEmpty()) {
                    binding.image.load(logoUrl)
                } else {
                    binding.image.setImageResource(R.drawable.skooter)
                }
                setRideControlsVisible(false)
                val typedValue = TypedValue()
                // The third argument follows references to the final value. If the attribute does
                // not resolve, data stays 0.
                requireActivity().theme?.resolveAttribute(R.attr.active_button_hex_text_color, typedValue, true)
                binding.buttonTitle.setTextColor(typedValue.data)
                // An idle vehicle never shows the button subtitle.
                binding.buttonSubtitle.visibility = View.GONE
                val typedValue2 = TypedValue()
                requireActivity().theme?.resolveAttribute(R.attr.colorPrimary, typedValue2, true)
                binding.startRide.setCardBackgroundColor(typedValue2.data)
                binding.startRideBorder.setBackgroundResource(R.drawable.active_button_border)
                setPauseButtonVisible(false)
                binding.scooterSupport.visibility = View.VISIBLE
            }

            // A null description leaves the price line empty.
            binding.pricing.text = vehicle.description ?: ""

            val currentEnergyType = vehicle.energyType
            // With EnergyType.NONE the name moves to the centered view. The regular name goes
            // INVISIBLE, keeping its space, while in the other case the centered one goes GONE.
            if (currentEnergyType == EnergyType.NONE) {
                updateTitleBlock(binding.nameCentered, vehicle)
                binding.name.visibility = View.INVISIBLE
            } else {
                updateTitleBlock(binding.name, vehicle)
                binding.nameCentered.visibility = View.GONE
            }

            binding.state.visibility = View.VISIBLE
            val secondaryText = vehicle.secondary ?: ""
            val titleText = vehicle.title
            val stateStartMargin: Int
            val stateHeight: Int

            // EXTENDED joins title and secondary with a bullet, using empty strings for nulls, so
            // a null secondary leaves "title • ". It does this for every energy type, with a 5dp
            // margin and a 20dp height.
            if (style == CardLayoutStyle.EXTENDED) {
                binding.state.text = String.format("%s • %s", titleText ?: "", secondaryText)
                binding.state.setTextColor(Color.parseColor("#7E8494"))
                binding.state.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(12f, binding.state.context))
                stateStartMargin = dpToPx(5f, binding.state.context).toInt()
                stateHeight = dpToPx(20f, binding.state.context).toInt()
            } else {
                val height: Float
                // Without an energy type the state text is hidden, but it still reserves 20dp so
                // the rows below keep their place. Otherwise it shows the title at 19dp in a 25dp
                // line.
                if (currentEnergyType == EnergyType.NONE) {
                    binding.state.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(12f, binding.state.context))
                    binding.state.visibility = View.INVISIBLE
                    height = dpToPx(20f, binding.state.context)
                } else {
                    binding.state.text = titleText
                    binding.state.setTextColor(Color.parseColor("#242833"))
                    binding.state.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(19f, binding.state.context))
                    height = dpToPx(25f, binding.state.context)
                }
                stateHeight = height.toInt()
                stateStartMargin = dpToPx(10f, binding.state.context).toInt()
            }
            val stateParams = binding.state.layoutParams as ConstraintLayout.LayoutParams
            stateParams.marginStart = stateStartMargin
            // Height and start margin are set together and applied by assigning the params back.
            stateParams.height = stateHeight
            binding.state.layoutParams = stateParams

            binding.icon.visibility = View.VISIBLE
            // Clears any tint first, so a tint from an earlier gasoline bind does not carry over
            // to battery icons.
            ImageViewCompat.setImageTintList(binding.icon, null)

            // "FULL" and "LOW" pick their battery icons; any other value, including null, gets the
            // middle one.
            val energyVal = vehicle.batteryMode
            val iconHeight: Int
            val iconMinWidth: Int
            if (style == CardLayoutStyle.EXTENDED) {
                // EXTENDED uses a 10dp-high icon with a 14dp minimum width and plain icons.
                iconHeight = dpToPx(10f, binding.icon.context).toInt()
                iconMinWidth = dpToPx(14f, binding.icon.context).toInt()
                when (currentEnergyType) {
                    EnergyType.ELECTRIC -> {
                        when (energyVal) {
                            "FULL" -> binding.icon.setImageResource(R.drawable.ic_battery_full)
                            "LOW" -> binding.icon.setImageResource(R.drawable.ic_battery_low)
                            else -> binding.icon.setImageResource(R.drawable.ic_battery_mid)
                        }
                    }
                    EnergyType.GASOLINE -> {
                        binding.icon.setImageResource(R.drawable.ic_vehicle_battery_icon)
                    }
                    EnergyType.NONE -> {
                        // The icon is hidden, but its size below is still set.
                        binding.icon.visibility = View.GONE
                    }
                }
            } else {
                // Other styles use a 14dp-high icon with a 16dp minimum width and the active icon
                // set. Only here is the gasoline icon tinted.
                iconHeight = dpToPx(14f, binding.icon.context).toInt()
                iconMinWidth = dpToPx(16f, binding.icon.context).toInt()
                when (currentEnergyType) {
                    EnergyType.ELECTRIC -> {
                        when (energyVal) {
                            "FULL" -> binding.icon.setImageResource(R.drawable.ic_battery_active_full)
                            "LOW" -> binding.icon.setImageResource(R.drawable.ic_battery_active_low)
                            else -> binding.icon.setImageResource(R.drawable.ic_battery_active_mid)
                        }
                    }
                    EnergyType.GASOLINE -> {
                        binding.icon.setImageResource(R.drawable.ic_vehicle_battery_icon)
                        ImageViewCompat.setImageTintList(
                            binding.icon,
                            ColorStateList.valueOf(ContextCompat.getColor(binding.icon.context, R.color.grayDarkBlue))
                        )
                    }
                    EnergyType.NONE -> {
                        binding.icon.visibility = View.GONE
                    }
                }
            }
            val iconParams = binding.icon.layoutParams
            iconParams.height = iconHeight
            binding.icon.layoutParams = iconParams
            binding.icon.minimumWidth = iconMinWidth

            // --- VERTICAL POSITIONING ---
            val constraintSet = ConstraintSet()
            // Cloning copies the card's current constraints, so only cardBottom's vertical link
            // changes when the set is applied.
            constraintSet.clone(binding.vehicleCard)

            if (vehicle.isRiding) {
                // Riding: cardBottom hangs below cardTop. The opposite side is cleared first, so
                // the two rules never hold at once.
                constraintSet.clear(R.id.cardBottom, ConstraintSet.BOTTOM)
                constraintSet.connect(R.id.cardBottom, ConstraintSet.TOP, R.id.cardTop, ConstraintSet.BOTTOM)
            } else {
                constraintSet.clear(R.id.cardBottom, ConstraintSet.TOP)
                // Idle: cardBottom's bottom sits on top of the state text.
                constraintSet.connect(R.id.cardBottom, ConstraintSet.BOTTOM, R.id.state, ConstraintSet.TOP)
            }
            constraintSet.applyTo(binding.vehicleCard)
            // --- END VERTICAL POSITIONING ---
        }

        // Runs for a null vehicle too: the row hides when no vehicles are nearby or there is at
        // most one passenger.
        binding.groupRide.isGone = sharingViewModel.nearbyVehiclesFlow.value.isEmpty() || sharingViewModel.passengerCount.value <= 1

        // Visibility depends only on a non-null subtitle, so an empty subtitle shows the container
        // with empty text.
        binding.specialPriceContainer.isGone = vehicle?.subtitle == null
        vehicle?.subtitle?.let {
            binding.specialPrice.text = it
        }

        val bg = binding.root
        val indicator = binding.image

        // Without a back press, or when the root is already at 0, everything is set directly.
        if (!backPressed || bg.translationY == 0f) {
            bg.translationY = 0f
            indicator.alpha = 1f
            // Before layout, or with a layout pending, the heights computeTranslation reads are
            // stale or 0, so the update waits for the next layout pass.
            if (!ViewCompat.isLaidOut(bg) || bg.isLayoutRequested) {
                bg.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, oldL: Int, oldT: Int, oldR: Int, oldB: Int) {
                        // The listener removes itself first, so it runs for one layout only.
                        v.removeOnLayoutChangeListener(this)
                        viewProvider().translationY = computeTranslation(vehicle)
                    }
                })
            } else {
                viewProvider().translationY = computeTranslation(vehicle)
            }
        } else {
            // After a back press with the root moved: the root slides to 0 over 300ms while the
            // image fades in linearly from 100ms to 300ms.
            val set = AnimatorSet()
            val translationAnim = ObjectAnimator.ofFloat(bg, "translationY", 0f).apply { duration = 300 }
            val alphaAnim = ObjectAnimator.ofFloat(indicator, "alpha", 1f).apply {
                duration = 200
                startDelay = 100
                interpolator = LinearInterpolator()
            }

            set.playTogether(translationAnim, alphaAnim)
            set.start()

            viewLifecycleOwner.lifecycleScope.launch {
                // Waits for the first non-null rider settings. Being on the view lifecycle scope,
                // it is dropped if the view is destroyed first.
                val settings = vehicleCardViewModel.riderSettingsRepository.riderSettings().filterNotNull().first()
                if (settings.vehicleTypes.size > 1) {
                    // With more than one vehicle type, the provided view first jumps to -103dp
                    // before animating.
                    viewProvider().translationY = -dpToPx(103f, requireContext())
                }

                if (!bg.isLayoutRequested && ViewCompat.isLaidOut(bg)) {
                    // Animates the provided view over 200ms to the translation computed from the
                    // vehicle captured by this bind, once the card has a current layout.
                    ObjectAnimator.ofFloat(viewProvider(), "translationY", computeTranslation(vehicle)).apply {
                        duration = 200
                    }.start()
                }else {
                    bg.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, oldL: Int, oldT: Int, oldR: Int, oldB: Int) {
                            v.removeOnLayoutChangeListener(this)
                            ObjectAnimator.ofFloat(viewProvider(), "translationY", computeTranslation(vehicle)).apply {
                                duration = 200
                            }.start()
                        }
                    })
                }
            }
        }
    }


    private fun updateTitleBlock(target: TextView, vehicle: Vehicle) {
        // Always made visible, which reverses the GONE or INVISIBLE that bindVehicle may have set
        // on this view in an earlier bind.
        target.visibility = View.VISIBLE
        target.text = vehicle.name ?: ""

        val style = vehicle.style
        // EXTENDED uses 14dp with the darker text color used for ride times; other styles use 12dp
        // with the lighter one.
        if (style == CardLayoutStyle.EXTENDED) {
            target.setTextColor(Color.parseColor("#242833"))
            target.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(14f, target.context))
        } else {
            target.setTextColor(Color.parseColor("#7E8494"))
            target.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(12f, target.context))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Built before the view exists and attached by initPricing. The add-on click reads the
        // selection when it fires, and the last route argument is true when no vehicle is selected
        // or the selected one is not riding.
        addonListAdapter = AddonsAdapter(
            { addon, vehicleId, selected ->
                val vehicle = sharingViewModel.selectedVehicle.value
                val isRiding = vehicle?.isRiding == true

                vehicleCardViewModel.navigator2.navigate(
                    buildRoute(
                        AddonInfoArgs(
                            addon,
                            selected,
                            vehicleId,
                            !isRiding,
                        )
                    )
                )
            },
            vehicleCardViewModel
        )

        // Resolved once, in onCreate, so a theme change after that is not reflected; it is 0 if
        // the attribute does not resolve.
        val accentColor = run {
            val tv = TypedValue()
            requireActivity().theme?.resolveAttribute(R.attr.colorPrimary, tv, true)
            tv.data
        }
        rideAdapter = GroupRidesAdapter(
            { vehicleId ->
                val vehicle = sharingViewModel.vehicles.value.find { it.id == vehicleId }
                sharingViewModel.selectedVehicleId.value = vehicle?.id
            },
            {
                // Adding a ride turns group ride on first. With reservation time left, it selects
                // the first vehicle with reservationTimeLeft above 0, or null if none; otherwise
                // it clears the selection.
                sharingViewModel.isGroupRide.value = true
                if (sharingViewModel.getReservationRemainingMillis() > 0) {
                    val router = sharingViewModel.vehicles.value.find { (it.reservationTimeLeft ?: 0) > 0 }
                    sharingViewModel.selectedVehicleId.value = router?.id
                } else {
                    sharingViewModel.selectedVehicleId.value = null
                }
            },
            accentColor,
            { sharingViewModel.isGroupRide.value },
            { sharingViewModel.vehicles.value },
            vehicleCardViewModel
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Repeated taps within the delay are held back by the delayed-click helper, as on the
        // other buttons.
        binding.supportText.setOnClickListenerWithDelayForSecondClick(viewLifecycleOwner.lifecycleScope) { VehicleSupportCoroutine(this, null).invokeSuspend(Unit) }
        binding.reserveScooter.setOnClickListener {
            // Acts only while reservation time remains, which is when bindVehicle shows the cancel
            // icon.
            if (sharingViewModel.getReservationRemainingMillis() > 0) {
                showCancelCommand()
            }
        }

        binding.lockerCode.setOnClickListenerWithDelayForSecondClick(viewLifecycleOwner.lifecycleScope) {
        }
        // initReservation runs before initPricing, and initPricing attaches the add-on adapter
        // built in onCreate.
        initReservation()
        initPricing()

        binding.pauseRideButtonBg.setOnClickListenerWithDelayForSecondClick(viewLifecycleOwner.lifecycleScope) { PauseRideButtonCoroutine(this, null).invokeSuspend(Unit) }

        // The start button: the loading animation plays while the vehicle's status is asked, which opens the start
        // (startRideRoute), the end of a ride, the wallet or the ID check.
        binding.startRide.setOnClickListenerWithDelayForSecondClick(viewLifecycleOwner.lifecycleScope) {
            // The animation starts before the status request, so the request's callback is what
            // restores the title.
            startLottieAnimation()
            observeLoadingText()
        }

        // Ticks for a riding vehicle while the card is started. The loop ends when the view lifecycle scope is
        // cancelled.
        viewLifecycleOwner.lifecycleScope.launch { ActiveRidePoller(this@SharingVehicleCardFragment).run() }

        // The block does not suspend, so collectLatest here behaves like collect: each
        // localization emission rebinds so texts switch language.
        viewLifecycleOwner.lifecycleScope.launch {
            vehicleCardViewModel.localizationRepository.localization.collectLatest { refreshVehicleState() }
        }

        // A direct bind fills the card before any collector emits.
        refreshVehicleState()

        viewLifecycleOwner.lifecycleScope.launch {
            sharingViewModel.nearbyVehiclesFlow.collectLatest { refreshVehicleState() }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            sharingViewModel.passengerCount.collectLatest { refreshVehicleState() }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            sharingViewModel.addons.collectLatest { refreshVehicleState() }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            sharingViewModel.isGroupRide.collectLatest { refreshVehicleState() }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each of these collectors rebinds on every emission. Several can fire for one change,
            // which binds the card more than once.
            sharingViewModel.selectedVehicle.collectLatest {
                refreshVehicleState()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            sharingViewModel.selectedVehicleId.collectLatest {
                refreshVehicleState()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            sharingViewModel.vehicles.collectLatest { refreshVehicleState() }
        }
    }

    /** The map's view model, in the form the card's dismiss step calls (VehicleCardDismissAction). */
    fun viewModel(): SharingMapViewModel = sharingViewModel

    /**
     * The card's steps that its Kotlin start does not run: the support card opens the reservation dialog of a vehicle
     * that may be reserved, or the support (VehicleSupportCoroutine); the dialogs' results reserve the vehicle
     * (ObserveReserveVehicleOnOk) and cancel the reservation (CancelReservationCollector); the ride-time label
     * (VehicleCardLocalizationCollector) and the add-ons' states (SelectedAddonsObserver). Called from onViewCreated.
     */
    private fun initReservation() {
        // Hands the map view model to the card's view model before the collectors below start
        // using it.
        vehicleCardViewModel.mapViewModel = sharingViewModel
        // The support card uses the same step as the support text.
        binding.scooterSupport.setOnClickListenerWithDelayForSecondClick(viewLifecycleOwner.lifecycleScope) { VehicleSupportCoroutine(this, null).invokeSuspend(Unit) }
        viewLifecycleOwner.lifecycleScope.launch { ObserveReserveVehicleOnOk() }
        viewLifecycleOwner.lifecycleScope.launch { CancelReservationCollector(this@SharingVehicleCardFragment).collect() }
        // The ride-time label's text, and the add-ons switched on for the selected vehicle.
        viewLifecycleOwner.lifecycleScope.launch { VehicleCardLocalizationCollector(this@SharingVehicleCardFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { SelectedAddonsObserver(this@SharingVehicleCardFragment)() }
        // The card shows the selected vehicle, and hides when the selection is cleared (VehicleCardHideCoroutine).
        viewLifecycleOwner.lifecycleScope.launch { VehicleObserver(this@SharingVehicleCardFragment)() }

        // The group-ride list offers another ride while the rider holds fewer than allowed.
        viewLifecycleOwner.lifecycleScope.launch { GroupRideCollector(this@SharingVehicleCardFragment).collect() }
        // The ride list holds the rider's ride vehicles; with none left in a group ride, the card hides.
        viewLifecycleOwner.lifecycleScope.launch { ActiveVehicleIdsObserver(this@SharingVehicleCardFragment).observe() }
        // The ride list goes into the group-ride row, and the add-ride state's info block gets its texts and scan button.
        viewLifecycleOwner.lifecycleScope.launch { GroupRideInitializer(this@SharingVehicleCardFragment) }
    }

    /**
     * The pricing label and the price line open the vehicle's pricing (InitPricingLambda: calvaRioRoute); the add-on
     * list shows the vehicle's add-ons (addonListAdapter), each of which opens its sheet (addonInfoRoute).
     */
    private fun initPricing() {
        // Each view gets its own InitPricingLambda instance with the same arguments.
        binding.pricingLabel.setOnDelayedClickListener(viewLifecycleOwner.lifecycleScope, InitPricingLambda(this, null))
        binding.pricing.setOnDelayedClickListener(viewLifecycleOwner.lifecycleScope, InitPricingLambda(this, null))
        // Requires onCreate to have built addonListAdapter; attached here because the list view
        // only exists after view creation.
        binding.addonList.adapter = addonListAdapter
    }

    /** The view the card moves up by its height (viewProvider), as the card's hide step names it. */
    val anchorViewProvider: () -> View get() = viewProvider

    /** The ride list under the name the card's group-ride step binds it by (GroupRideInitializer). */
    val groupRideAdapter: GroupRidesAdapter get() = rideAdapter

    /** What opens the code scanner for the group-ride info's scan button (GroupRideInitializer): the map's view model. */
    val navigator: SharingMapViewModel get() = sharingViewModel
}
