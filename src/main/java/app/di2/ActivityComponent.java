/*
 * Implements the per-activity component that ComponentHolder.build creates for one activity. It
 * injects SecondActivity with a BranchObserver. It supplies view-model support by pairing the name
 * set from getViewModelKeys with a ViewModelComponentImpl built from the two parent components.
 * Fragment builders receive this instance, so every fragment component built from them reaches the
 * same activity and the same parents. Nothing changes after construction: all four fields are
 * final, and each builder or factory method returns a new object per call rather than caching one.
 */
package app.di2;

import android.app.Activity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

import java.util.HashMap;
import java.util.Map;

import tormevan.app.features.BranchObserver;
import tormevan.app.features.SecondActivity;

/**
 * Every method reads only the fields set in the constructor, so repeated calls on one instance
 * give equivalent, though not identical, objects.
 */
public final class ActivityComponent extends BaseActivity {
    /**
     * Singleton-level component. Its observerProvider feeds SecondActivity injection, and it is
     * passed on to every view-model and fragment builder made here.
     */
    public final AppComponent2 parent;
    /**
     * The AppComponent this component was built from. It is paired with parent in each new
     * ViewModelComponentImpl and handed on to fragment builders.
     */
    public final AppComponent provider;
    /**
     * The activity this component was built for. injectSecondActivity casts it to SecondActivity,
     * so building this component for another activity type makes that injection throw
     * ClassCastException.
     */
    public final Activity activity;
    /**
     * Always the same object as this. It is handed to ActivityModuleHolder so that fragment
     * components can reach the activity field and the parent providers.
     */
    public final ActivityComponent self = this;

    public ActivityComponent(AppComponent2 parent, AppComponent provider, Activity activity) {
        this.parent = parent;
        this.provider = provider;
        this.activity = activity;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The key map is rebuilt on every call, and so is the view-model component below, so two
        // factories returned by this method never share a ViewModelComponentImpl.
        Map<Class<?>, Boolean> names = getViewModelKeys();
        AppComponent p = this.provider;
        AppComponent2 e = this.parent;
        ViewModelComponentImpl b = new ViewModelComponentImpl(e, p);
        // Hilt's factory takes the name set and the builder b together. The set marks which
        // view-model classes belong to the component, and b creates the components that build
        // them.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(names, b);
    }


    /**
     * The observer is built from this.activity rather than from the secondActivity argument, so
     * the two are expected to be the same object; only the argument's branchObserver field is
     * written.
     */
    @Override
    public final void injectSecondActivity(SecondActivity secondActivity) {
        // A new BranchObserver is created on every injection, from the cast activity and whatever
        // observerProvider returns at that moment.
        secondActivity.branchObserver = new BranchObserver((SecondActivity) this.activity, parent.observerProvider.get());
    }

    /**
     * Unlike getHiltInternalFactoryFactory, this returns the builder alone, without the name set.
     * Each call gives a new instance built from the same two parents.
     */
    @Override
    public final ViewModelComponentImpl getViewModelComponentBuilder() {
        AppComponent p = this.provider;
        AppComponent2 e = this.parent;
        return new ViewModelComponentImpl(e, p);
    }

    @Override
    public final ActivityModuleHolder fragmentComponentBuilder() {
        // Each call returns a new ActivityModuleHolder. Its build wraps parent and this component
        // in an ActivityInjector, so fragments resolve against this activity and its providers.
        return new ActivityModuleHolder(parent, this.provider, self);
    }

    /**
     * Every value is Boolean.TRUE, so only the key set carries information and the map serves as a
     * set of class names.
     */
    @Override
    public final Map<Class<?>, Boolean> getViewModelKeys() {
        // The names must be fully qualified, because InsufficientFundsViewModel and
        // BelmeTraViewModel each appear in two packages. The compiler does not check
        // these strings. If a view model class is moved or renamed, its entry here goes stale
        // until it is edited by hand.
        String[] names = {"tormevan.app.ui.screens.paymentaddcard.AddPaymentCardViewModel",
                "tormevan.app.ui.screens.addpromocode.AddPromoCodeViewModel",
                "tormevan.app.ui.screens.addoninfo.AddonInfoViewModel",
                "tormevan.core.ui.screens.apierror.ApiErrorViewModel",
                "tormevan.app.ui.screens.calendar.CalendarViewModel",
                "tormevan.app.ui.screens.camera.permission.CameraPermissionRationaleViewModel",
                "tormevan.app.ui.screens.camera.CameraViewModel",
                "tormevan.app.ui.screens.cancelbooking.CancelBookingViewModel",
                "tormevan.app.ui.screens.reservationcancel.CancelReservationViewModel",
                "tormevan.app.ui.screens.taxicancelbooking.CancelTaxiBookingViewModel",
                "tormevan.app.ui.screens.taxicancelride.CancelTaxiRideViewModel",
                "tormevan.app.ui.screens.carlist.CarListViewModel",
                "tormevan.app.ui.screens.changelanguage.ChangeLanguageViewModel",
                "tormevan.app.ui.screens.choosecountry.ChooseCountryViewModel",
                "tormevan.app.ui.screens.scancode.manualinput.CodeManualInputViewModel",
                "tormevan.app.ui.screens.deleteacc.DeleteAccountViewModel",
                "tormevan.app.ui.screens.deletecard.DeleteCardViewModel",
                "tormevan.app.ui.screens.cydezo.CydeZoViewModel",
                "tormevan.app.ui.screens.endride.EndRideViewModel",
                "tormevan.app.ui.screens.subscriptions.faq.FaqViewModel",
                "tormevan.core.ui.screens.generalerror.GeneralErrorViewModel",
                "tormevan.app.ui.screens.home.HomeViewModel",
                "tormevan.app.ui.screens.idverificationinprogress.IdVerificationInProgressViewModel",
                "tormevan.app.ui.screens.idverificationrequired.IdVerificationRequiredViewModel",
                "tormevan.app.ui.screens.insufficientfunds.InsufficientFundsViewModel",
                "tormevan.app.ui.screens.subscriptions.insufficientfunds.InsufficientFundsViewModel",
                "tormevan.app.ui.screens.garravex.JoinFleetViewModel",
                "tormevan.app.ui.screens.gallenex.GalleNexViewModel",
                "tormevan.app.features.belmetra.BelmeTraViewModel",
                "tormevan.app.ui.screens.belmetra.BelmeTraViewModel",
                "tormevan.app.features.map.locationpermission.LocationPermissionViewModel",
                "tormevan.core.ui.screens.locationrationale.LocationRationaleViewModel",
                "tormevan.app.ui.screens.login.LoginViewModel",
                "tormevan.core.ui.screens.logout.LogoutViewModel",
                "tormevan.app.ui.screens.home.taxi.LookingForTaxiViewModel",
                "tormevan.app.ui.screens.loyalty.LoyaltyViewModel",
                "tormevan.app.features.MainViewModel",
                "tormevan.core.ui.screens.mandatoryupdate.MandatoryUpdateViewModel",
                "tormevan.app.features.map.filter.MapFilterViewModel",
                "tormevan.app.features.map.MapViewModel",
                "tormevan.app.ui.screens.camera.nocamera.NoCameraFoundViewModel",
                "tormevan.core.ui.screens.nointernet.NoInternetViewModel",
                "tormevan.app.ui.screens.paymentcardadded.PaymentCardAddedViewModel",
                "tormevan.app.ui.screens.paymenterror.PaymentErrorViewModel",
                "tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel",
                "tormevan.app.ui.screens.paymentsuccess.PaymentSuccessViewModel",
                "tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel",
                "tormevan.app.ui.screens.profile.ProfileViewModel",
                "tormevan.app.ui.screens.rateridegoogleplay.RateRideGooglePlayViewModel",
                "tormevan.app.ui.screens.rateride.RateRideViewModel",
                "tormevan.app.ui.screens.login.error.RegisterViewModel",
                "tormevan.app.ui.screens.registration.RegistrationViewModel",
                "tormevan.app.ui.screens.rentselectlocation.RentSelectLocationViewModel",
                "tormevan.app.ui.screens.home.rental.RentalHomeViewModel",
                "tormevan.app.ui.screens.home.taxi.RequestTaxiRideViewModel",
                "tormevan.app.ui.screens.reservation.ReservationViewModel",
                "tormevan.app.ui.screens.ridehistorydetails.RideHistoryDetailsViewModel",
                "tormevan.app.ui.screens.ridehistorylist.RideHistoryListViewModel",
                "tormevan.app.ui.RiderAppViewModel",
                "tormevan.app.ui.screens.savecardcost.SaveCardCostViewModel",
                "tormevan.app.ui.screens.scancode.ScanCodeViewModel",
                "tormevan.app.ui.screens.scanid.ScanIdViewModel",
                "tormevan.app.ui.screens.fleetselect.SelectFleetViewModel",
                "tormevan.app.ui.screens.selection.SelectionViewModel",
                "tormevan.app.ui.screens.sahrepromocode.SharePromoCodeViewModel",
                "tormevan.app.features.sharing.map.SharingMapViewModel",
                "tormevan.app.ui.screens.sidebar.SidebarViewModel",
                "tormevan.app.ui.screens.splash.SplashViewModel",
                "tormevan.app.ui.screens.startride.StartRideViewModel",
                "tormevan.app.features.map.stationinfo.StationInfoViewModel",
                "tormevan.app.ui.screens.subscriptions.purchasesuccess.SubscriptionPurchaseSuccessViewModel",
                "tormevan.app.ui.screens.subscriptions.SubscriptionViewModel",
                "tormevan.app.ui.screens.support.SupportViewModel",
                "tormevan.app.ui.screens.taxicalendar.TaxiCalendarViewModel",
                "tormevan.app.ui.screens.home.taxi.TaxiHomeViewModel",
                "tormevan.app.ui.screens.home.taxi.TaxiRideViewModel",
                "tormevan.app.ui.screens.taxibookings.TaxiScheduledRidesViewModel",
                "tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel",
                "tormevan.app.ui.screens.tutorial.TutorialViewModel",
                "tormevan.app.ui.screens.registration.uploadid.UploadIdViewModel",
                "tormevan.app.ui.screens.subscriptions.validfor.ValidForViewModel",
                "tormevan.app.ui.screens.subscriptions.validin.ValidInViewModel",
                "tormevan.app.features.map.vehiclecard.VehicleCardViewModel",
                "tormevan.app.ui.screens.calvario.CalvaRioViewModel",
                "tormevan.app.ui.screens.wallet.WalletViewModel",
                "tormevan.app.ui.screens.webpayment.WebPaymentViewModel",
                "tormevan.app.ui.screens.webview.WebViewViewModel",
                "tormevan.app.ui.screens.wrongemail.WrongEmailViewModel",
                "tormevan.app.ui.screens.zoneinfo.ZoneInfoViewModel"};
        // The array is rebuilt on every call. The classes are looked up by these names only when
        // a view model is asked for.
        Map<String, Boolean> keys = new HashMap<>();
        // A name listed twice would just overwrite its own entry, so the map can hold fewer
        // entries than the array. An empty array would give an empty map, and no view model would
        // be marked as belonging to the component.
        for (String name : names) {
            keys.put(name, Boolean.TRUE);
        }
        // LazyClassKeyMap.of lets this string-keyed map be queried with Class keys, matched by
        // class name.
        return LazyClassKeyMap.of(keys);
    }
}
