/*
 * Builds the app's screen view models, plus three shared taxi helpers, from two longer-lived
 * components and one SavedStateHandle. The constructor creates one SwitchingProvider for each
 * integer id from 0 to 91. Each provider holds both components and a back reference to this
 * object, and nothing is built until a provider's get runs the switch case for its id.
 * getHiltViewModelMap hands out 89 of those providers keyed by class name. Ids 75 to 77 are
 * wrapped in DoubleCheck, so the taxi home screen, the place-on-map model and the ride controller
 * built through one instance share cached objects. Cases either pass everything to a constructor
 * or construct first and then set fields through the static inject methods, while the static
 * create methods and createStateHolder build new helper objects on every call.
 */
package dv;

import app.di2.AppComponent;
import app.di2.AppComponent2;
import app.di2.BaseService;
import androidx.lifecycle.SavedStateHandle;


import com.google.common.collect.ImmutableMap;

import app.phoneconfirm.SmsRetrievedReceiver;


import app.wallet.payment.WalletViewModelFactory;

import app.usecases.NetworkRequestRunner;
import app.usecases.RequestWithCallback;

import tormevan.app.features.MainViewModel;
import tormevan.app.features.belmetra.BelmeTraViewModel;
import tormevan.app.features.map.MapViewModel;
import tormevan.app.features.map.filter.MapFilterViewModel;
import tormevan.app.features.map.locationpermission.LocationPermissionViewModel;
import tormevan.app.features.map.stationinfo.StationInfoViewModel;
import tormevan.app.features.map.vehiclecard.VehicleCardViewModel;
import tormevan.app.features.sharing.map.SharingMapViewModel;
import tormevan.app.ui.RiderAppViewModel;
import tormevan.app.ui.screens.addoninfo.AddonInfoViewModel;
import tormevan.app.ui.screens.addpromocode.AddPromoCodeViewModel;
import tormevan.app.ui.screens.calendar.CalendarViewModel;
import tormevan.app.ui.screens.camera.CameraViewModel;
import tormevan.app.ui.screens.camera.nocamera.NoCameraFoundViewModel;
import tormevan.app.ui.screens.camera.permission.CameraPermissionRationaleViewModel;
import tormevan.app.ui.screens.cancelbooking.CancelBookingViewModel;
import tormevan.app.ui.screens.carlist.CarListViewModel;
import tormevan.app.ui.screens.changelanguage.ChangeLanguageViewModel;
import tormevan.app.ui.screens.choosecountry.ChooseCountryViewModel;
import tormevan.app.ui.screens.deleteacc.DeleteAccountViewModel;
import tormevan.app.ui.screens.deletecard.DeleteCardViewModel;
import tormevan.app.ui.screens.endride.EndRideViewModel;
import tormevan.app.ui.screens.cydezo.CydeZoViewModel;
import tormevan.app.ui.screens.garravex.JoinFleetViewModel;
import tormevan.app.ui.screens.fleetselect.SelectFleetViewModel;
import tormevan.app.ui.screens.home.HomeViewModel;
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel;
import tormevan.app.ui.screens.home.taxi.ChoosePlaceOnMapViewModel;
import tormevan.app.ui.screens.home.taxi.LookingForTaxi;
import tormevan.app.ui.screens.home.taxi.LookingForTaxiViewModel;
import tormevan.app.ui.screens.home.taxi.RequestTaxiRideController;
import tormevan.app.ui.screens.home.taxi.RequestTaxiRideViewModel;
import tormevan.app.ui.screens.home.taxi.TaxiHomeViewModel;
import tormevan.app.ui.screens.home.taxi.TaxiRideViewModel;
import tormevan.app.ui.screens.idverificationinprogress.IdVerificationInProgressViewModel;
import tormevan.app.ui.screens.idverificationrequired.IdVerificationRequiredViewModel;
import tormevan.app.ui.screens.insufficientfunds.InsufficientFundsViewModel;
import tormevan.app.ui.screens.gallenex.GalleNexViewModel;
import tormevan.app.ui.screens.login.LoginViewModel;
import tormevan.app.ui.screens.login.error.RegisterViewModel;
import tormevan.app.ui.screens.loyalty.LoyaltyViewModel;
import tormevan.app.ui.screens.paymentaddcard.AddPaymentCardViewModel;
import tormevan.app.ui.screens.paymentcardadded.PaymentCardAddedViewModel;
import tormevan.app.ui.screens.paymenterror.PaymentErrorViewModel;
import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel;
import tormevan.app.ui.screens.paymentsuccess.PaymentSuccessViewModel;
import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel;
import tormevan.app.ui.screens.profile.ProfileViewModel;
import tormevan.app.ui.screens.rateride.RateRideViewModel;
import tormevan.app.ui.screens.rateridegoogleplay.RateRideGooglePlayViewModel;
import tormevan.app.ui.screens.registration.RegistrationViewModel;
import tormevan.app.ui.screens.registration.uploadid.UploadIdViewModel;
import tormevan.app.ui.screens.rentselectlocation.RentSelectLocationViewModel;
import tormevan.app.ui.screens.reservation.ReservationViewModel;
import tormevan.app.ui.screens.reservationcancel.CancelReservationViewModel;
import tormevan.app.ui.screens.ridehistorydetails.RideHistoryDetailsViewModel;
import tormevan.app.ui.screens.ridehistorylist.RideHistoryListViewModel;
import tormevan.app.ui.screens.sahrepromocode.SharePromoCodeViewModel;
import tormevan.app.ui.screens.savecardcost.SaveCardCostViewModel;
import tormevan.app.ui.screens.scancode.ScanCodeViewModel;
import tormevan.app.ui.screens.scancode.manualinput.CodeManualInputViewModel;
import tormevan.app.ui.screens.scanid.ScanIdViewModel;
import tormevan.app.ui.screens.selection.SelectionViewModel;
import tormevan.app.ui.screens.sidebar.SidebarViewModel;
import tormevan.app.ui.screens.splash.SplashViewModel;
import tormevan.app.ui.screens.startride.StartRideViewModel;
import tormevan.app.ui.screens.subscriptions.SubscriptionViewModel;
import tormevan.app.ui.screens.subscriptions.faq.FaqViewModel;
import tormevan.app.ui.screens.subscriptions.purchasesuccess.SubscriptionPurchaseSuccessViewModel;
import tormevan.app.ui.screens.subscriptions.validfor.ValidForViewModel;
import tormevan.app.ui.screens.subscriptions.validin.ValidInViewModel;
import tormevan.app.ui.screens.support.SupportViewModel;
import tormevan.app.ui.screens.taxibookings.TaxiScheduledRidesViewModel;
import tormevan.app.ui.screens.taxicalendar.TaxiCalendarViewModel;
import tormevan.app.ui.screens.taxicancelbooking.CancelTaxiBookingViewModel;
import tormevan.app.ui.screens.taxicancelride.CancelTaxiRideViewModel;
import tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel;
import tormevan.app.ui.screens.tutorial.TutorialViewModel;
import tormevan.app.ui.screens.calvario.CalvaRioViewModel;
import tormevan.app.ui.screens.wallet.WalletViewModel;
import tormevan.app.ui.screens.webpayment.WebPaymentViewModel;
import tormevan.app.ui.screens.webview.WebViewViewModel;
import tormevan.app.ui.screens.wrongemail.WrongEmailViewModel;
import tormevan.app.ui.screens.zoneinfo.ZoneInfoViewModel;
import tormevan.core.ui.screens.apierror.ApiErrorViewModel;
import tormevan.core.ui.screens.generalerror.GeneralErrorViewModel;
import tormevan.core.ui.screens.locationrationale.LocationRationaleViewModel;
import tormevan.core.ui.screens.logout.LogoutViewModel;
import tormevan.core.ui.screens.mandatoryupdate.MandatoryUpdateViewModel;
import tormevan.core.ui.screens.nointernet.NoInternetViewModel;

import app.usecases.payment.PaymentFlowHelper;
import app.usecases.payment.PaymentMethodHelper;
import app.usecases.payment.PaymentSource;
import app.usecases.payment.RentalLocationSource;
import app.usecases.payment.RideDataSource;
import app.usecases.payment.SidebarSettings;
import app.usecases.payment.TaxiRideSource;
import app.usecases.payment.VerificationSource;
import app.usecases.payment.VerificationStore;


import app.ui.stripe.PaymentHandler;

/**
 * One instance holds one SavedStateHandle and one set of providers. The taxi helpers cached for
 * ids 75 to 77 are therefore shared only among objects built through the same instance, and a
 * second instance starts with empty caches and builds its own.
 */
public final class ViewModelComponentImpl extends BaseService {
  /**
   * The application-wide component that nearly every case draws from. Each SwitchingProvider
   * receives this same reference in its constructor and also reaches it as
   * factory.singletonComponent, so inside get the two spellings name one object.
   */
  public final AppComponent2 singletonComponent;

  /**
   * Passed to each case whose constructor takes a SavedStateHandle, for example cases 0, 8 and 23.
   * All view models built by this instance that take a handle therefore receive this one object
   * rather than a handle of their own.
   */
  public final SavedStateHandle savedStateHandle;

  /**
   * Fields of this kind are raw SwitchingProvider references, and the element type is fixed only
   * by the switch case their id selects. Each is assigned once in the constructor and then placed
   * in the map returned by getHiltViewModelMap, under the name of the class its case builds.
   */
  public SwitchingProvider addPaymentCardProvider;

  public SwitchingProvider addPromoCodeProvider;

  public SwitchingProvider addonInfoProvider;

  public SwitchingProvider apiErrorProvider;

  public SwitchingProvider calendarProvider;

  public SwitchingProvider cameraPermissionRationaleProvider;

  public SwitchingProvider cameraProvider;

  public SwitchingProvider cancelBookingProvider;

  public SwitchingProvider cancelReservationProvider;

  public SwitchingProvider cancelTaxiBookingProvider;

  public SwitchingProvider cancelTaxiRideProvider;

  public SwitchingProvider carListProvider;

  public SwitchingProvider changeLanguageProvider;

  public SwitchingProvider chooseCountryProvider;

  public SwitchingProvider codeManualInputProvider;

  public SwitchingProvider deleteAccountProvider;

  public SwitchingProvider deleteCardProvider;

  public SwitchingProvider cydeZoProvider;

  public SwitchingProvider endRideProvider;

  public SwitchingProvider faqProvider;

  public SwitchingProvider generalErrorProvider;

  public SwitchingProvider homeProvider;

  public SwitchingProvider idVerificationInProgressProvider;

  public SwitchingProvider idVerificationRequiredProvider;

  public SwitchingProvider insufficientFundsProvider;

  /**
   * Id 25, paired with insufficientFundsProvider (id 24). The two build different classes that
   * share the simple name InsufficientFundsViewModel, so each needs its own provider and its own
   * map key.
   */
  public SwitchingProvider subscriptionInsufficientFundsProvider;

  public SwitchingProvider joinFleetProvider;

  public SwitchingProvider galleNexProvider;

  public SwitchingProvider belmeTraProvider;

  /**
   * Id 29, the ui.screens.belmetra variant; belmeTraProvider above holds id 28 for the
   * features.belmetra class.
   */
  public SwitchingProvider uiBelmeTraProvider;

  public SwitchingProvider locationPermissionProvider;

  public SwitchingProvider locationRationaleProvider;

  public SwitchingProvider loginProvider;

  public SwitchingProvider logoutProvider;

  public SwitchingProvider lookingForTaxiProvider;

  public SwitchingProvider loyaltyProvider;

  public SwitchingProvider mainProvider;

  public SwitchingProvider mandatoryUpdateProvider;

  public SwitchingProvider mapFilterProvider;

  public SwitchingProvider mapProvider;

  public SwitchingProvider noCameraFoundProvider;

  public SwitchingProvider noInternetProvider;

  public SwitchingProvider paymentCardAddedProvider;

  public SwitchingProvider paymentErrorProvider;

  public SwitchingProvider paymentMethodProvider;

  public SwitchingProvider paymentSuccessProvider;

  public SwitchingProvider phoneConfirmationProvider;

  public SwitchingProvider profileProvider;

  public SwitchingProvider rateRideGooglePlayProvider;

  public SwitchingProvider rateRideProvider;

  public SwitchingProvider registerProvider;

  public SwitchingProvider registrationProvider;

  public SwitchingProvider rentSelectLocationProvider;

  public SwitchingProvider rentalHomeProvider;

  public SwitchingProvider requestTaxiRideProvider;

  public SwitchingProvider reservationProvider;

  public SwitchingProvider rideHistoryDetailsProvider;

  public SwitchingProvider rideHistoryListProvider;

  public SwitchingProvider riderAppProvider;

  public SwitchingProvider saveCardCostProvider;

  public SwitchingProvider scanCodeProvider;

  public SwitchingProvider scanIdProvider;

  public SwitchingProvider selectFleetProvider;

  public SwitchingProvider selectionProvider;

  public SwitchingProvider sharePromoCodeProvider;

  public SwitchingProvider sharingMapProvider;

  public SwitchingProvider sidebarProvider;

  public SwitchingProvider splashProvider;

  public SwitchingProvider startRideProvider;

  public SwitchingProvider stationInfoProvider;

  public SwitchingProvider subscriptionPurchaseSuccessProvider;

  public SwitchingProvider subscriptionProvider;

  public SwitchingProvider supportProvider;

  public SwitchingProvider taxiCalendarProvider;

  public SwitchingProvider taxiHomeProvider;

  /**
   * Holds the DoubleCheck wrapper around id 75. Case 74 calls get on it, and the wrapper keeps the
   * first object it builds, so every TaxiHomeViewModel from this instance receives the same
   * ChoosePlaceOnMapViewModel. No map key points here.
   */
  public dagger.internal.Provider<tormevan.app.ui.screens.home.taxi.ChoosePlaceOnMapViewModel> taxiLocationProvider;

  /**
   * Wraps id 76. Cases 74 and 75 both read it, so the TaxiHomeViewModel instances and the one
   * ChoosePlaceOnMapViewModel of this instance share a single RequestTaxiRideController.
   */
  public dagger.internal.Provider<tormevan.app.ui.screens.home.taxi.RequestTaxiRideController> taxiRideRepositoryProvider;

  /**
   * Wraps id 77, the end of the chain. Case 76 and case 74 both read it, so the controller and
   * each TaxiHomeViewModel see the same LookingForTaxi.
   */
  public dagger.internal.Provider<tormevan.app.ui.screens.home.taxi.LookingForTaxi> taxiRideStateProvider;

  public SwitchingProvider taxiRideProvider;

  public SwitchingProvider taxiScheduledRidesProvider;

  public SwitchingProvider taxiWhereToGoProvider;

  public SwitchingProvider tutorialProvider;

  public SwitchingProvider uploadIdProvider;

  public SwitchingProvider validForProvider;

  public SwitchingProvider validInProvider;

  public SwitchingProvider vehicleCardProvider;

  public SwitchingProvider calvaRioProvider;

  public SwitchingProvider walletProvider;

  public SwitchingProvider webPaymentProvider;

  public SwitchingProvider webViewProvider;

  public SwitchingProvider wrongEmailProvider;

  public SwitchingProvider zoneInfoProvider;

  /**
   * The appComponent argument is not stored on this object; only the providers keep it. That is
   * why the static helpers below reach singletonComponent but never appComponent, and why cases
   * that need appComponent read it from their own field. Cases read this object's fields only when
   * get runs, and nothing here calls get, so every field is set before any case can need it.
   */
  public ViewModelComponentImpl(AppComponent2 singletonComponent, AppComponent appComponent, SavedStateHandle savedStateHandle) {
    this.singletonComponent = singletonComponent;
    this.savedStateHandle = savedStateHandle;
    // The last argument is the id that selects a case in SwitchingProvider.get; here id 0 maps to
    // case 0, which builds AddPaymentCardViewModel. Ids must match case labels exactly, and a
    // provider's map key must name the class its case builds, or a lookup returns an object of
    // another class.
    addPaymentCardProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 0);
    addPromoCodeProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 1);
    addonInfoProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 2);
    apiErrorProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 3);
    calendarProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 4);
    cameraPermissionRationaleProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 5);
    cameraProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 6);
    cancelBookingProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 7);
    cancelReservationProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 8);
    cancelTaxiBookingProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 9);
    cancelTaxiRideProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 10);
    carListProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 11);
    changeLanguageProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 12);
    chooseCountryProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 13);
    codeManualInputProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 14);
    deleteAccountProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 15);
    deleteCardProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 16);
    cydeZoProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 17);
    endRideProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 18);
    faqProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 19);
    generalErrorProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 20);
    homeProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 21);
    idVerificationInProgressProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 22);
    idVerificationRequiredProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 23);
    insufficientFundsProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 24);
    // Ids 24 and 25 build two different InsufficientFundsViewModel classes. Swapping them would
    // leave each of the two map keys pointing at a provider of the other class.
    subscriptionInsufficientFundsProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 25);
    joinFleetProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 26);
    galleNexProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 27);
    belmeTraProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 28);
    uiBelmeTraProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 29);
    locationPermissionProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 30);
    locationRationaleProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 31);
    loginProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 32);
    logoutProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 33);
    lookingForTaxiProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 34);
    loyaltyProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 35);
    mainProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 36);
    mandatoryUpdateProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 37);
    mapFilterProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 38);
    mapProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 39);
    noCameraFoundProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 40);
    noInternetProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 41);
    paymentCardAddedProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 42);
    paymentErrorProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 43);
    paymentMethodProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 44);
    paymentSuccessProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 45);
    phoneConfirmationProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 46);
    profileProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 47);
    rateRideGooglePlayProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 48);
    rateRideProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 49);
    registerProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 50);
    registrationProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 51);
    rentSelectLocationProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 52);
    rentalHomeProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 53);
    requestTaxiRideProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 54);
    reservationProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 55);
    rideHistoryDetailsProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 56);
    rideHistoryListProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 57);
    riderAppProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 58);
    saveCardCostProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 59);
    scanCodeProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 60);
    scanIdProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 61);
    selectFleetProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 62);
    selectionProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 63);
    sharePromoCodeProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 64);
    sharingMapProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 65);
    sidebarProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 66);
    splashProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 67);
    startRideProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 68);
    stationInfoProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 69);
    subscriptionPurchaseSuccessProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 70);
    subscriptionProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 71);
    supportProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 72);
    taxiCalendarProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 73);
    // Ids 77, 76 and 75 are the only ones passed through DoubleCheck.provider and stored in
    // fields typed as dagger.internal.Provider rather than SwitchingProvider. Cases 74, 75 and 76 of
    // SwitchingProvider.get read these fields instead of building the objects themselves. So
    // TaxiHomeViewModel, ChoosePlaceOnMapViewModel and RequestTaxiRideController receive whatever
    // instances the wrapper hands out.
    this.taxiRideStateProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, appComponent, this, 77));

    this.taxiRideRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, appComponent, this, 76));

    this.taxiLocationProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, appComponent, this, 75));

    // Not wrapped, so each get builds a new TaxiHomeViewModel and only its helpers come from the
    // caches. For example, two gets here yield two TaxiHomeViewModels but only one
    // ChoosePlaceOnMapViewModel, one RequestTaxiRideController and one LookingForTaxi between
    // them.
    taxiHomeProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 74);
    // Numbering resumes at 78 after the three helper ids, and the remaining ids run in order up to
    // 91, the highest case label before the default branch.
    taxiRideProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 78);
    taxiScheduledRidesProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 79);
    taxiWhereToGoProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 80);
    tutorialProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 81);
    uploadIdProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 82);
    validForProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 83);
    validInProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 84);
    vehicleCardProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 85);
    calvaRioProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 86);
    walletProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 87);
    webPaymentProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 88);
    webViewProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 89);
    wrongEmailProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 90);
    // Id 91 is the last. get throws AssertionError for any id without a case, so a new provider
    // needs a matching case label added to the switch.
    zoneInfoProvider = new SwitchingProvider<>(singletonComponent, appComponent, this, 91);
  }

  /**
   * Sets navigator, dialogController and errorHandler on an already built VehicleCardViewModel. They are
   * assigned after the factory call returns, so while that object is being constructed these
   * fields still hold their defaults, null for references. createConfig is called again for each
   * injection; nothing here keeps its result.
   */
  public static void injectVehicleCardViewModel(ViewModelComponentImpl factory, VehicleCardViewModel model) {
    AppComponent2 singletonComponent = factory.singletonComponent;
    // The value from databaseProvider goes to navigator and the one from analyticsProvider to
    // dialogController. The same three-field pattern recurs in the inject methods used by cases
    // 28, 30, 36, 38, 39, 65, 69 and 72.
    model.navigator = singletonComponent.databaseProvider.get();
    model.dialogController = singletonComponent.analyticsProvider.get();
    model.errorHandler = AppComponent2.createConfig(singletonComponent);
  }

  /**
   * Called by case 87 after WalletViewModelFactory.createViewModel returns. That factory call
   * receives no dispatcher, so this assignment is how the view model gets one here.
   */
  public static void injectWalletViewModel(ViewModelComponentImpl factory, WalletViewModel model) {
    model.dispatcher = factory.singletonComponent.dispatcherProvider.get();
  }

  /**
   * Called by case 88. Its constructor takes just the SavedStateHandle and analytics, so the
   * dispatcher arrives only through this field, after construction.
   */
  public static void injectWebPaymentViewModel(ViewModelComponentImpl factory, WebPaymentViewModel model) {
    model.dispatcher = factory.singletonComponent.dispatcherProvider.get();
  }

  /**
   * Called by case 53. Builds a VerificationSource from a fresh state holder and the email
   * repository, then wraps it together with a dispatcher. Nothing is cached, so each
   * RentalHomeViewModel gets its own RideDataSource and its own VerificationSource.
   */
  public static RideDataSource createRideDataSource(ViewModelComponentImpl factory) {
    return new RideDataSource(factory.singletonComponent.dispatcherProvider.get(), new VerificationSource(factory.createStateHolder(), factory.singletonComponent.emailRepoProvider.get()));
  }

  public static PaymentMethodHelper createPaymentMethodHelper(ViewModelComponentImpl factory) {
    AppComponent2 singletonComponent;
    // Arguments are evaluated left to right. createStateHolder runs first, then the parenthesized
    // assignment stores factory.singletonComponent in the local, and the third argument reads
    // databaseProvider through that local. Case 44 is the caller.
    return new PaymentMethodHelper(factory.createStateHolder(), (singletonComponent = factory.singletonComponent).callRepoProvider.get(), singletonComponent.databaseProvider.get());
  }

  /**
   * Takes the same three kinds of arguments as createPaymentMethodHelper but calls
   * createStateHolder again. In case 44 the PaymentSource and the PaymentMethodHelper therefore
   * hold two separate state holders.
   */
  public static PaymentSource createPaymentSource(ViewModelComponentImpl factory) {
    AppComponent2 singletonComponent;
    return new PaymentSource(factory.createStateHolder(), (singletonComponent = factory.singletonComponent).callRepoProvider.get(), singletonComponent.databaseProvider.get());
  }

  /**
   * Calls dispatcherProvider.get twice: once for the outer object and once for an inner
   * TaxiRideSource built directly rather than through createTaxiRideSource. Cases 53, 65, 68, 76
   * and 85 call this, and each call builds a new pair.
   */
  public static RentalLocationSource createRentalLocationSource(ViewModelComponentImpl factory) {
    return new RentalLocationSource(factory.singletonComponent.dispatcherProvider.get(), new TaxiRideSource(factory.singletonComponent.dispatcherProvider.get()));
  }

  /**
   * Case 76 calls this in addition to createRentalLocationSource. A RequestTaxiRideController thus
   * receives two TaxiRideSource objects: this one directly, and another inside its
   * RentalLocationSource.
   */
  public static TaxiRideSource createTaxiRideSource(ViewModelComponentImpl factory) {
    return new TaxiRideSource(factory.singletonComponent.dispatcherProvider.get());
  }

  /**
   * Case 14 calls this. The CodeManualInputViewModel constructor takes only analytics, which
   * leaves the dispatcher to this field assignment.
   */
  public static void injectCodeManualInputViewModel(ViewModelComponentImpl factory, CodeManualInputViewModel model) {
    model.dispatcher = factory.singletonComponent.dispatcherProvider.get();
  }

  /**
   * Used by case 17 after its constructor returns.
   */
  public static void injectCydeZoViewModel(ViewModelComponentImpl factory, CydeZoViewModel model) {
    model.dispatcher = factory.singletonComponent.dispatcherProvider.get();
  }

  /**
   * Case 19 calls this after building FaqViewModel from appComponent's payment provider and
   * analytics.
   */
  public static void injectFaqViewModel(ViewModelComponentImpl factory, FaqViewModel model) {
    model.dispatcher = factory.singletonComponent.dispatcherProvider.get();
  }

  /**
   * Case 28 calls this for the features.belmetra class, whose constructor takes only a session.
   * The parameter type is the imported features.belmetra class, so the ui.screens variant built by
   * case 29 cannot be passed here; it gets everything through its constructor.
   */
  public static void injectBelmeTraViewModel(ViewModelComponentImpl factory, BelmeTraViewModel model) {
    AppComponent2 singletonComponent = factory.singletonComponent;
    model.navigator = singletonComponent.databaseProvider.get();
    model.dialogController = singletonComponent.analyticsProvider.get();
    model.errorHandler = AppComponent2.createConfig(singletonComponent);
  }

  /**
   * Case 30 calls this. The constructor receives only the observer, and navigator,
   * dialogController and errorHandler are set here in that order.
   */
  public static void injectLocationPermissionViewModel(ViewModelComponentImpl factory, LocationPermissionViewModel model) {
    AppComponent2 singletonComponent = factory.singletonComponent;
    model.navigator = singletonComponent.databaseProvider.get();
    model.dialogController = singletonComponent.analyticsProvider.get();
    model.errorHandler = AppComponent2.createConfig(singletonComponent);
  }

  /**
   * Case 32 calls this. LoginViewModel's constructor gets analytics, a fresh state holder and the
   * database, but no dispatcher.
   */
  public static void injectLoginViewModel(ViewModelComponentImpl factory, LoginViewModel model) {
    model.dispatcher = factory.singletonComponent.dispatcherProvider.get();
  }

  /**
   * Case 36 calls this after constructing MainViewModel with a session only.
   */
  public static void injectMainViewModel(ViewModelComponentImpl factory, MainViewModel model) {
    AppComponent2 singletonComponent = factory.singletonComponent;
    model.navigator = singletonComponent.databaseProvider.get();
    model.dialogController = singletonComponent.analyticsProvider.get();
    model.errorHandler = AppComponent2.createConfig(singletonComponent);
  }

  /**
   * Case 38 calls this. MapFilterViewModel is built with no arguments, so these three fields are
   * everything it receives from this component.
   */
  public static void injectMapFilterViewModel(ViewModelComponentImpl factory, MapFilterViewModel model) {
    AppComponent2 singletonComponent = factory.singletonComponent;
    model.navigator = singletonComponent.databaseProvider.get();
    model.dialogController = singletonComponent.analyticsProvider.get();
    model.errorHandler = AppComponent2.createConfig(singletonComponent);
  }

  /**
   * Used by case 39 after its constructor returns. The constructor already receives
   * a dispatcher, and navigator, dialogController and errorHandler come only from here.
   */
  public static void injectMapViewModel(ViewModelComponentImpl factory, MapViewModel model) {
    AppComponent2 singletonComponent = factory.singletonComponent;
    model.navigator = singletonComponent.databaseProvider.get();
    model.dialogController = singletonComponent.analyticsProvider.get();
    model.errorHandler = AppComponent2.createConfig(singletonComponent);
  }

  /**
   * Used by case 46 after its constructor returns.
   */
  public static void injectPhoneConfirmationViewModel(ViewModelComponentImpl factory, PhoneConfirmationViewModel model) {
    model.dispatcher = factory.singletonComponent.dispatcherProvider.get();
  }

  /**
   * Case 47 calls this once the constructor has taken a session, a fresh state holder, the
   * database and analytics.
   */
  public static void injectProfileViewModel(ViewModelComponentImpl factory, ProfileViewModel model) {
    model.dispatcher = factory.singletonComponent.dispatcherProvider.get();
  }

  /**
   * Case 49 calls this. The constructor already gets eight dependencies, none of them a
   * dispatcher.
   */
  public static void injectRateRideViewModel(ViewModelComponentImpl factory, RateRideViewModel model) {
    model.dispatcher = factory.singletonComponent.dispatcherProvider.get();
  }

  /**
   * Case 51 calls this after a seven-argument constructor that includes the SavedStateHandle and a
   * fresh state holder.
   */
  public static void injectRegistrationViewModel(ViewModelComponentImpl factory, RegistrationViewModel model) {
    model.dispatcher = factory.singletonComponent.dispatcherProvider.get();
  }

  /**
   * Case 60 calls this; the constructor gets only the SavedStateHandle and analytics.
   */
  public static void injectScanCodeViewModel(ViewModelComponentImpl factory, ScanCodeViewModel model) {
    model.dispatcher = factory.singletonComponent.dispatcherProvider.get();
  }

  /**
   * Case 61 calls this after construction with analytics, a session and the helper.
   */
  public static void injectScanIdViewModel(ViewModelComponentImpl factory, ScanIdViewModel model) {
    model.dispatcher = factory.singletonComponent.dispatcherProvider.get();
  }

  /**
   * Case 62 calls this after construction with the observer, the database and analytics.
   */
  public static void injectSelectFleetViewModel(ViewModelComponentImpl factory, SelectFleetViewModel model) {
    model.dispatcher = factory.singletonComponent.dispatcherProvider.get();
  }

  /**
   * Case 64 calls this after construction with analytics, the value of viewModelProvider, the
   * database and a session.
   */
  public static void injectSharePromoCodeViewModel(ViewModelComponentImpl factory, SharePromoCodeViewModel model) {
    model.dispatcher = factory.singletonComponent.dispatcherProvider.get();
  }

  /**
   * Used by case 65 after its constructor. Dispatcher goes to the
   * constructor, and the other three fields come from here.
   */
  public static void injectSharingMapViewModel(ViewModelComponentImpl factory, SharingMapViewModel model) {
    AppComponent2 singletonComponent = factory.singletonComponent;
    model.navigator = singletonComponent.databaseProvider.get();
    model.dialogController = singletonComponent.analyticsProvider.get();
    model.errorHandler = AppComponent2.createConfig(singletonComponent);
  }

  /**
   * Case 67 calls this. The constructor has already taken five dependencies, a fresh state holder
   * among them.
   */
  public static void injectSplashViewModel(ViewModelComponentImpl factory, SplashViewModel model) {
    model.dispatcher = factory.singletonComponent.dispatcherProvider.get();
  }

  /**
   * Case 69 calls this. StationInfoViewModel's constructor takes only the SavedStateHandle, so its
   * navigator, dialogController and errorHandler all come from here.
   */
  public static void injectStationInfoViewModel(ViewModelComponentImpl factory, StationInfoViewModel model) {
    AppComponent2 singletonComponent = factory.singletonComponent;
    model.navigator = singletonComponent.databaseProvider.get();
    model.dialogController = singletonComponent.analyticsProvider.get();
    model.errorHandler = AppComponent2.createConfig(singletonComponent);
  }

  /**
   * Case 71 calls this after the constructor has taken the handle, analytics, appComponent's
   * payment provider value, a fresh state holder and the observer.
   */
  public static void injectSubscriptionViewModel(ViewModelComponentImpl factory, SubscriptionViewModel model) {
    model.dispatcher = factory.singletonComponent.dispatcherProvider.get();
  }

  /**
   * Used by case 72. The constructor already receives a database and a dispatcher, and this call
   * sets the user repository again as navigator, along with dialogController and errorHandler.
   */
  public static void injectSupportViewModel(ViewModelComponentImpl factory, SupportViewModel model) {
    AppComponent2 singletonComponent = factory.singletonComponent;
    model.navigator = singletonComponent.databaseProvider.get();
    model.dialogController = singletonComponent.analyticsProvider.get();
    model.errorHandler = AppComponent2.createConfig(singletonComponent);
  }

  /**
   * Case 81 calls this. The TutorialViewModel constructor receives the SavedStateHandle as its
   * last argument and no dispatcher.
   */
  public static void injectTutorialViewModel(ViewModelComponentImpl factory, TutorialViewModel model) {
    model.dispatcher = factory.singletonComponent.dispatcherProvider.get();
  }

  /**
   * Each call builds a new NetworkRequestRunner around a new RequestWithCallback, and nothing
   * keeps the result, so no two objects share a state holder through this method. Case 44 alone
   * calls it four times: once directly, once for PaymentHandler, and once each inside
   * createPaymentMethodHelper and createPaymentSource.
   */
  public final NetworkRequestRunner createStateHolder() {
    AppComponent2 component;
    // The local is assigned inside the first argument and read in the second, and left-to-right
    // evaluation makes the assignment happen first. createConfig receives the component itself,
    // and the dispatcher comes from that same component.
    return new NetworkRequestRunner(new RequestWithCallback(AppComponent2.createConfig(component = singletonComponent), component.dispatcherProvider.get()));
  }

  /**
   * Builds a new map on each call, but the values are the same provider fields every time. Two
   * maps from one instance therefore hand out providers that share the same cached taxi helpers,
   * and each provider in the map builds a new view model on every get.
   */
  @Override
  public final java.util.Map<Class<?>, javax.inject.Provider<androidx.lifecycle.ViewModel>> getHiltViewModelMap() {
    // 89 is the number of builder.put calls below. There are 92 ids (0 to 91), minus the three taxi
    // helpers 75, 76 and 77, which have no entry and are reached only through the fields set in
    // the constructor. Adding or removing an entry means changing the 89.
    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(89);
    // Each key is spelled as the full name of the class its provider builds, not the simple name.
    // Two InsufficientFundsViewModel classes and two BelmeTraViewModel classes live in
    // different packages, so simple names would collide.
    builder.put("tormevan.app.ui.screens.paymentaddcard.AddPaymentCardViewModel", addPaymentCardProvider);

    builder.put("tormevan.app.ui.screens.addpromocode.AddPromoCodeViewModel", addPromoCodeProvider);

    builder.put("tormevan.app.ui.screens.addoninfo.AddonInfoViewModel", addonInfoProvider);

    builder.put("tormevan.core.ui.screens.apierror.ApiErrorViewModel", apiErrorProvider);

    builder.put("tormevan.app.ui.screens.calendar.CalendarViewModel", calendarProvider);

    builder.put("tormevan.app.ui.screens.camera.permission.CameraPermissionRationaleViewModel", cameraPermissionRationaleProvider);

    builder.put("tormevan.app.ui.screens.camera.CameraViewModel", cameraProvider);

    builder.put("tormevan.app.ui.screens.cancelbooking.CancelBookingViewModel", cancelBookingProvider);

    builder.put("tormevan.app.ui.screens.reservationcancel.CancelReservationViewModel", cancelReservationProvider);

    builder.put("tormevan.app.ui.screens.taxicancelbooking.CancelTaxiBookingViewModel", cancelTaxiBookingProvider);

    builder.put("tormevan.app.ui.screens.taxicancelride.CancelTaxiRideViewModel", cancelTaxiRideProvider);

    builder.put("tormevan.app.ui.screens.carlist.CarListViewModel", carListProvider);

    builder.put("tormevan.app.ui.screens.changelanguage.ChangeLanguageViewModel", changeLanguageProvider);

    builder.put("tormevan.app.ui.screens.choosecountry.ChooseCountryViewModel", chooseCountryProvider);

    builder.put("tormevan.app.ui.screens.scancode.manualinput.CodeManualInputViewModel", codeManualInputProvider);

    builder.put("tormevan.app.ui.screens.deleteacc.DeleteAccountViewModel", deleteAccountProvider);

    builder.put("tormevan.app.ui.screens.deletecard.DeleteCardViewModel", deleteCardProvider);

    builder.put("tormevan.app.ui.screens.cydezo.CydeZoViewModel", cydeZoProvider);

    builder.put("tormevan.app.ui.screens.endride.EndRideViewModel", endRideProvider);

    builder.put("tormevan.app.ui.screens.subscriptions.faq.FaqViewModel", faqProvider);

    builder.put("tormevan.core.ui.screens.generalerror.GeneralErrorViewModel", generalErrorProvider);

    builder.put("tormevan.app.ui.screens.home.HomeViewModel", homeProvider);

    builder.put("tormevan.app.ui.screens.idverificationinprogress.IdVerificationInProgressViewModel", idVerificationInProgressProvider);

    builder.put("tormevan.app.ui.screens.idverificationrequired.IdVerificationRequiredViewModel", idVerificationRequiredProvider);

    // Case 24 builds this screens.insufficientfunds class with the SavedStateHandle, analytics and
    // a dispatcher. The subscriptions variant in the next entry is built with no arguments.
    builder.put("tormevan.app.ui.screens.insufficientfunds.InsufficientFundsViewModel", insufficientFundsProvider);

    builder.put("tormevan.app.ui.screens.subscriptions.insufficientfunds.InsufficientFundsViewModel", subscriptionInsufficientFundsProvider);

    builder.put("tormevan.app.ui.screens.garravex.JoinFleetViewModel", joinFleetProvider);

    builder.put("tormevan.app.ui.screens.gallenex.GalleNexViewModel", galleNexProvider);

    builder.put("tormevan.app.features.belmetra.BelmeTraViewModel", belmeTraProvider);

    // This is paired with the features.belmetra entry above. Ids 28 and 29 build
    // different classes with different dependencies: one is filled by field injection, the other
    // entirely through its constructor.
    builder.put("tormevan.app.ui.screens.belmetra.BelmeTraViewModel", uiBelmeTraProvider);

    builder.put("tormevan.app.features.map.locationpermission.LocationPermissionViewModel", locationPermissionProvider);

    builder.put("tormevan.core.ui.screens.locationrationale.LocationRationaleViewModel", locationRationaleProvider);

    builder.put("tormevan.app.ui.screens.login.LoginViewModel", loginProvider);

    builder.put("tormevan.core.ui.screens.logout.LogoutViewModel", logoutProvider);

    // Id 34 builds LookingForTaxiViewModel, a different class from the LookingForTaxi of id 77,
    // which has no key here.
    builder.put("tormevan.app.ui.screens.home.taxi.LookingForTaxiViewModel", lookingForTaxiProvider);

    builder.put("tormevan.app.ui.screens.loyalty.LoyaltyViewModel", loyaltyProvider);

    builder.put("tormevan.app.features.MainViewModel", mainProvider);

    builder.put("tormevan.core.ui.screens.mandatoryupdate.MandatoryUpdateViewModel", mandatoryUpdateProvider);

    builder.put("tormevan.app.features.map.filter.MapFilterViewModel", mapFilterProvider);

    builder.put("tormevan.app.features.map.MapViewModel", mapProvider);

    builder.put("tormevan.app.ui.screens.camera.nocamera.NoCameraFoundViewModel", noCameraFoundProvider);

    builder.put("tormevan.core.ui.screens.nointernet.NoInternetViewModel", noInternetProvider);

    builder.put("tormevan.app.ui.screens.paymentcardadded.PaymentCardAddedViewModel", paymentCardAddedProvider);

    builder.put("tormevan.app.ui.screens.paymenterror.PaymentErrorViewModel", paymentErrorProvider);

    builder.put("tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel", paymentMethodProvider);

    builder.put("tormevan.app.ui.screens.paymentsuccess.PaymentSuccessViewModel", paymentSuccessProvider);

    builder.put("tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel", phoneConfirmationProvider);

    builder.put("tormevan.app.ui.screens.profile.ProfileViewModel", profileProvider);

    builder.put("tormevan.app.ui.screens.rateridegoogleplay.RateRideGooglePlayViewModel", rateRideGooglePlayProvider);

    builder.put("tormevan.app.ui.screens.rateride.RateRideViewModel", rateRideProvider);

    builder.put("tormevan.app.ui.screens.login.error.RegisterViewModel", registerProvider);

    builder.put("tormevan.app.ui.screens.registration.RegistrationViewModel", registrationProvider);

    builder.put("tormevan.app.ui.screens.rentselectlocation.RentSelectLocationViewModel", rentSelectLocationProvider);

    builder.put("tormevan.app.ui.screens.home.rental.RentalHomeViewModel", rentalHomeProvider);

    // Id 54 builds RequestTaxiRideViewModel. The RequestTaxiRideController of id 76 is a separate
    // object with no key.
    builder.put("tormevan.app.ui.screens.home.taxi.RequestTaxiRideViewModel", requestTaxiRideProvider);

    builder.put("tormevan.app.ui.screens.reservation.ReservationViewModel", reservationProvider);

    builder.put("tormevan.app.ui.screens.ridehistorydetails.RideHistoryDetailsViewModel", rideHistoryDetailsProvider);

    builder.put("tormevan.app.ui.screens.ridehistorylist.RideHistoryListViewModel", rideHistoryListProvider);

    builder.put("tormevan.app.ui.RiderAppViewModel", riderAppProvider);

    builder.put("tormevan.app.ui.screens.savecardcost.SaveCardCostViewModel", saveCardCostProvider);

    builder.put("tormevan.app.ui.screens.scancode.ScanCodeViewModel", scanCodeProvider);

    builder.put("tormevan.app.ui.screens.scanid.ScanIdViewModel", scanIdProvider);

    builder.put("tormevan.app.ui.screens.fleetselect.SelectFleetViewModel", selectFleetProvider);

    builder.put("tormevan.app.ui.screens.selection.SelectionViewModel", selectionProvider);

    builder.put("tormevan.app.ui.screens.sahrepromocode.SharePromoCodeViewModel", sharePromoCodeProvider);

    builder.put("tormevan.app.features.sharing.map.SharingMapViewModel", sharingMapProvider);

    builder.put("tormevan.app.ui.screens.sidebar.SidebarViewModel", sidebarProvider);

    builder.put("tormevan.app.ui.screens.splash.SplashViewModel", splashProvider);

    builder.put("tormevan.app.ui.screens.startride.StartRideViewModel", startRideProvider);

    builder.put("tormevan.app.features.map.stationinfo.StationInfoViewModel", stationInfoProvider);

    builder.put("tormevan.app.ui.screens.subscriptions.purchasesuccess.SubscriptionPurchaseSuccessViewModel", subscriptionPurchaseSuccessProvider);

    builder.put("tormevan.app.ui.screens.subscriptions.SubscriptionViewModel", subscriptionProvider);

    builder.put("tormevan.app.ui.screens.support.SupportViewModel", supportProvider);

    builder.put("tormevan.app.ui.screens.taxicalendar.TaxiCalendarViewModel", taxiCalendarProvider);

    // The only key whose provider reaches the DoubleCheck-wrapped helpers. Each TaxiHomeViewModel
    // fetched here is new, but the three helpers it receives are shared with every other one from
    // this instance.
    builder.put("tormevan.app.ui.screens.home.taxi.TaxiHomeViewModel", taxiHomeProvider);

    builder.put("tormevan.app.ui.screens.home.taxi.TaxiRideViewModel", taxiRideProvider);

    builder.put("tormevan.app.ui.screens.taxibookings.TaxiScheduledRidesViewModel", taxiScheduledRidesProvider);

    builder.put("tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel", taxiWhereToGoProvider);

    builder.put("tormevan.app.ui.screens.tutorial.TutorialViewModel", tutorialProvider);

    builder.put("tormevan.app.ui.screens.registration.uploadid.UploadIdViewModel", uploadIdProvider);

    builder.put("tormevan.app.ui.screens.subscriptions.validfor.ValidForViewModel", validForProvider);

    builder.put("tormevan.app.ui.screens.subscriptions.validin.ValidInViewModel", validInProvider);

    // Case 85 builds this class through its constructor, and then injectVehicleCardViewModel sets
    // three more fields.
    builder.put("tormevan.app.features.map.vehiclecard.VehicleCardViewModel", vehicleCardProvider);

    builder.put("tormevan.app.ui.screens.calvario.CalvaRioViewModel", calvaRioProvider);

    builder.put("tormevan.app.ui.screens.wallet.WalletViewModel", walletProvider);

    builder.put("tormevan.app.ui.screens.webpayment.WebPaymentViewModel", webPaymentProvider);

    builder.put("tormevan.app.ui.screens.webview.WebViewViewModel", webViewProvider);

    builder.put("tormevan.app.ui.screens.wrongemail.WrongEmailViewModel", wrongEmailProvider);

    builder.put("tormevan.app.ui.screens.zoneinfo.ZoneInfoViewModel", zoneInfoProvider);

    // buildOrThrow throws IllegalArgumentException if two puts use the same key string, so a
    // duplicated key fails when this method runs instead of replacing an entry. LazyClassKeyMap.of
    // then serves the string-keyed entries as a map looked up by Class, matching each key against
    // the class name, so a misspelled key leaves that class without an entry.
    return dagger.internal.LazyClassKeyMap.of(builder.buildOrThrow());
  }

  /**
   * Returns an empty immutable map. No view model here is built through an assisted factory, so a
   * lookup in this map finds nothing.
   */
  @Override
  public final java.util.Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    return ImmutableMap.of();
  }

  /**
   * Builds one kind of object, chosen by its fixed id, and reads dependencies from the two
   * components and the owning ViewModelComponentImpl only when get is called. A plain instance
   * builds a new object on every get; caching happens only where the constructor wraps an instance
   * in DoubleCheck, as it does for ids 75 to 77.
   */
  public static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {
    public final AppComponent2 singletonComponent;

    /**
     * Only the switch cases read this; the owning ViewModelComponentImpl keeps no copy. Cases use
     * its profile, wallet, ride, payment, location, map and trip providers.
     */
    public final AppComponent appComponent;

    /**
     * The owning instance. Cases use it for its SavedStateHandle, createStateHolder, the static
     * create and inject helpers, and the three cached taxi provider fields.
     */
    public final ViewModelComponentImpl factory;

    /**
     * Set once at construction and never changed. Valid values are the case labels 0 to 91; an
     * unknown id is not rejected here but only when get reaches the default branch.
     */
    public final int id;

    /**
     * Stores its arguments without reading them, so nothing is built and no dependency is touched
     * until get runs.
     */
    public SwitchingProvider(AppComponent2 singletonComponent, AppComponent appComponent,
        ViewModelComponentImpl factory, int id) {
      this.singletonComponent = singletonComponent;
      this.appComponent = appComponent;
      this.factory = factory;
      this.id = id;
    }

    /**
     * The cast to T is unchecked and erased, so nothing here checks the built object against the
     * provider's type argument. A mismatch surfaces as a ClassCastException where the caller uses
     * the result.
     */
    @Override
    public final T get() {
      switch (id) {
        case 0: // tormevan.app.ui.screens.paymentaddcard.AddPaymentCardViewModel 
        // Each plain case builds a new object per get. This one passes the SavedStateHandle,
        // analytics and a dispatcher, the most common trio among these cases.
        return (T) new AddPaymentCardViewModel(factory.savedStateHandle, singletonComponent.analyticsProvider.get(), singletonComponent.dispatcherProvider.get());

        case 1: // tormevan.app.ui.screens.addpromocode.AddPromoCodeViewModel 
        {
          // Sets the dispatcher after construction, like the inject methods, but assigns the field
          // inline instead of calling one; case 4 does the same.
          AddPromoCodeViewModel model = new AddPromoCodeViewModel(factory.savedStateHandle, singletonComponent.viewModelProvider.get(), singletonComponent.analyticsProvider.get(), factory.createStateHolder(), singletonComponent.databaseProvider.get());
          model.dispatcher = factory.singletonComponent.dispatcherProvider.get();
          return (T) model;
        }

        case 2: // tormevan.app.ui.screens.addoninfo.AddonInfoViewModel 
        {
          Object companion = AddonInfoViewModel.Companion;
          return (T) new AddonInfoViewModel(factory.savedStateHandle, singletonComponent.analyticsProvider.get(), singletonComponent.dispatcherProvider.get());
        }

        case 3: // tormevan.core.ui.screens.apierror.ApiErrorViewModel 
        return (T) new ApiErrorViewModel(factory.savedStateHandle, singletonComponent.analyticsProvider.get(), singletonComponent.dispatcherProvider.get());

        case 4: // tormevan.app.ui.screens.calendar.CalendarViewModel 
        {
          // Mixes sources: profileProvider comes from appComponent, the rest from
          // singletonComponent or this component, and a fresh state holder is created for this
          // view model.
          CalendarViewModel model = new CalendarViewModel(factory.savedStateHandle, singletonComponent.analyticsProvider.get(), singletonComponent.sessionProvider.get(), singletonComponent.observerProvider.get(), appComponent.profileProvider.get(), factory.createStateHolder());
          model.dispatcher = factory.singletonComponent.dispatcherProvider.get();
          return (T) model;
        }

        case 5: // tormevan.app.ui.screens.camera.permission.CameraPermissionRationaleViewModel 
        // Takes no SavedStateHandle and no dispatcher, only analytics and the observer.
        return (T) new CameraPermissionRationaleViewModel(singletonComponent.analyticsProvider.get(), singletonComponent.observerProvider.get());

        case 6: // tormevan.app.ui.screens.camera.CameraViewModel 
        return (T) new CameraViewModel(singletonComponent.observerProvider.get(), singletonComponent.dispatcherProvider.get());

        case 7: // tormevan.app.ui.screens.cancelbooking.CancelBookingViewModel 
        // The profile provider here also comes from appComponent, and the state holder is a fresh
        // one.
        return (T) new CancelBookingViewModel(singletonComponent.analyticsProvider.get(), singletonComponent.dispatcherProvider.get(), appComponent.profileProvider.get(), factory.createStateHolder());

        case 8: // tormevan.app.ui.screens.reservationcancel.CancelReservationViewModel 
        return (T) new CancelReservationViewModel(factory.savedStateHandle, singletonComponent.analyticsProvider.get(), singletonComponent.dispatcherProvider.get());

        case 9: // tormevan.app.ui.screens.taxicancelbooking.CancelTaxiBookingViewModel 
        // Cases 9 and 10 pass identical argument lists, including the support repository and a
        // state holder of their own, to two different classes.
        return (T) new CancelTaxiBookingViewModel(factory.savedStateHandle, singletonComponent.analyticsProvider.get(), singletonComponent.dispatcherProvider.get(), factory.createStateHolder(), singletonComponent.supportRepoProvider.get());

        case 10: // tormevan.app.ui.screens.taxicancelride.CancelTaxiRideViewModel 
        return (T) new CancelTaxiRideViewModel(factory.savedStateHandle, singletonComponent.analyticsProvider.get(), singletonComponent.dispatcherProvider.get(), factory.createStateHolder(), singletonComponent.supportRepoProvider.get());

        case 11: // tormevan.app.ui.screens.carlist.CarListViewModel 
        return (T) new CarListViewModel(factory.savedStateHandle, singletonComponent.dispatcherProvider.get(), factory.createStateHolder(), appComponent.profileProvider.get());

        case 12: // tormevan.app.ui.screens.changelanguage.ChangeLanguageViewModel 
        // Six dependencies, among them geoProvider, which case 39 also uses, and a fresh state
        // holder.
        return (T) new ChangeLanguageViewModel(singletonComponent.observerProvider.get(), singletonComponent.analyticsProvider.get(), singletonComponent.dispatcherProvider.get(), singletonComponent.geoProvider.get(), singletonComponent.databaseProvider.get(), factory.createStateHolder());

        case 13: // tormevan.app.ui.screens.choosecountry.ChooseCountryViewModel 
        return (T) new ChooseCountryViewModel(singletonComponent.analyticsProvider.get(), singletonComponent.dispatcherProvider.get());

        case 14: // tormevan.app.ui.screens.scancode.manualinput.CodeManualInputViewModel 
        {
          CodeManualInputViewModel model = new CodeManualInputViewModel(singletonComponent.analyticsProvider.get());
          ViewModelComponentImpl.injectCodeManualInputViewModel(factory, model);
          return (T) model;
        }

        case 15: // tormevan.app.ui.screens.deleteacc.DeleteAccountViewModel 
        // Here createConfig's result is a constructor argument, unlike the field-injection cases
        // that store it as errorHandler after construction.
        return (T) new DeleteAccountViewModel(singletonComponent.analyticsProvider.get(), singletonComponent.dispatcherProvider.get(), singletonComponent.databaseProvider.get(), factory.createStateHolder(), AppComponent2.createConfig(singletonComponent));

        case 16: // tormevan.app.ui.screens.deletecard.DeleteCardViewModel 
        // Same first four dependencies as case 15, but without the config.
        return (T) new DeleteCardViewModel(singletonComponent.analyticsProvider.get(), singletonComponent.dispatcherProvider.get(), singletonComponent.databaseProvider.get(), factory.createStateHolder());

        case 17: // tormevan.app.ui.screens.cydezo.CydeZoViewModel 
        {
          // Built by its constructor, then given a dispatcher afterwards by
          // injectCydeZoViewModel.
          CydeZoViewModel model = new CydeZoViewModel(factory.savedStateHandle, singletonComponent.analyticsProvider.get(), singletonComponent.sessionProvider.get(), singletonComponent.locationObserverProvider.get(), factory.createStateHolder(), appComponent.walletProvider.get(), singletonComponent.helperProvider.get());
          ViewModelComponentImpl.injectCydeZoViewModel(factory, model);
          return (T) model;
        }

        case 18: // tormevan.app.ui.screens.endride.EndRideViewModel 
        // Eight arguments; rideProvider and walletProvider come from appComponent. Case 68 builds
        // StartRideViewModel from the same first seven sources, with a RentalLocationSource in
        // place of the session.
        return (T) new EndRideViewModel(factory.savedStateHandle, appComponent.rideProvider.get(), singletonComponent.locationObserverProvider.get(), appComponent.walletProvider.get(), singletonComponent.dispatcherProvider.get(), singletonComponent.analyticsProvider.get(), factory.createStateHolder(), singletonComponent.sessionProvider.get());

        case 19: // tormevan.app.ui.screens.subscriptions.faq.FaqViewModel 
        {
          // The payment provider comes from appComponent, and the dispatcher is added afterwards
          // by injectFaqViewModel.
          FaqViewModel model = new FaqViewModel(appComponent.paymentProvider.get(), singletonComponent.analyticsProvider.get());
          ViewModelComponentImpl.injectFaqViewModel(factory, model);
          return (T) model;
        }

        case 20: // tormevan.core.ui.screens.generalerror.GeneralErrorViewModel 
        return (T) new GeneralErrorViewModel(singletonComponent.analyticsProvider.get(), singletonComponent.dispatcherProvider.get());

        case 21: // tormevan.app.ui.screens.home.HomeViewModel 
        singletonComponent.analyticsProvider.get();
        // HomeViewModel receives only a dispatcher and an observer.
        return (T) new HomeViewModel(singletonComponent.dispatcherProvider.get(), singletonComponent.observerProvider.get());

        case 22: // tormevan.app.ui.screens.idverificationinprogress.IdVerificationInProgressViewModel 
        // A new VerificationStore is created for each view model. Cases 23 and 82 do the same, so
        // these screens never share a store through this component.
        return (T) new IdVerificationInProgressViewModel(singletonComponent.analyticsProvider.get(), singletonComponent.dispatcherProvider.get(), new VerificationStore());

        case 23: // tormevan.app.ui.screens.idverificationrequired.IdVerificationRequiredViewModel 
        // The VerificationSource is built inline the same way createRideDataSource builds its
        // inner one, each with its own state holder.
        return (T) new IdVerificationRequiredViewModel(factory.savedStateHandle, singletonComponent.analyticsProvider.get(), singletonComponent.dispatcherProvider.get(), new VerificationSource(factory.createStateHolder(), factory.singletonComponent.emailRepoProvider.get()), new VerificationStore());

        case 24: // tormevan.app.ui.screens.insufficientfunds.InsufficientFundsViewModel 
        return (T) new InsufficientFundsViewModel(factory.savedStateHandle, singletonComponent.analyticsProvider.get(), singletonComponent.dispatcherProvider.get());

        case 25: // tormevan.app.ui.screens.subscriptions.insufficientfunds.InsufficientFundsViewModel 
        singletonComponent.analyticsProvider.get();
        // Written in full because the simple name InsufficientFundsViewModel is imported from the
        // screens.insufficientfunds package and used by case 24. This variant takes no constructor
        // arguments.
        return (T) new tormevan.app.ui.screens.subscriptions.insufficientfunds.InsufficientFundsViewModel();

        case 26: // tormevan.app.ui.screens.garravex.JoinFleetViewModel 
        {
          Object companion = JoinFleetViewModel.Companion;
          // Five arguments, including a fresh state holder and the database.
          return (T) new JoinFleetViewModel(factory.savedStateHandle, singletonComponent.analyticsProvider.get(), singletonComponent.dispatcherProvider.get(), factory.createStateHolder(), singletonComponent.databaseProvider.get());
        }

        case 27: // tormevan.app.ui.screens.gallenex.GalleNexViewModel 
        // The observer, analytics, a dispatcher and a session, with no SavedStateHandle.
        return (T) new GalleNexViewModel(singletonComponent.observerProvider.get(), singletonComponent.analyticsProvider.get(), singletonComponent.dispatcherProvider.get(), singletonComponent.sessionProvider.get());

        case 28: // tormevan.app.features.belmetra.BelmeTraViewModel 
        {
          // The features.belmetra class takes only a session here; injectBelmeTraViewModel sets
          // the other three fields right after.
          BelmeTraViewModel model = new BelmeTraViewModel(singletonComponent.sessionProvider.get());
          ViewModelComponentImpl.injectBelmeTraViewModel(factory, model);
          return (T) model;
        }

        case 29: // tormevan.app.ui.screens.belmetra.BelmeTraViewModel 
        // Written in full for the same reason: the simple name BelmeTraViewModel is
        // imported from features.belmetra and used by case 28.
        return (T) new tormevan.app.ui.screens.belmetra.BelmeTraViewModel(factory.savedStateHandle, singletonComponent.analyticsProvider.get(), singletonComponent.dispatcherProvider.get(), singletonComponent.observerProvider.get(), singletonComponent.locationObserverProvider.get());

        case 30: // tormevan.app.features.map.locationpermission.LocationPermissionViewModel 
        {
          LocationPermissionViewModel model = new LocationPermissionViewModel(singletonComponent.observerProvider.get());
          ViewModelComponentImpl.injectLocationPermissionViewModel(factory, model);
          return (T) model;
        }

        case 31: // tormevan.core.ui.screens.locationrationale.LocationRationaleViewModel 
        return (T) new LocationRationaleViewModel(singletonComponent.analyticsProvider.get(), singletonComponent.observerProvider.get(), singletonComponent.dispatcherProvider.get());

        case 32: // tormevan.app.ui.screens.login.LoginViewModel 
        {
          // Constructor first, then the dispatcher through injectLoginViewModel, so the model has
          // no dispatcher until that call returns.
          LoginViewModel model = new LoginViewModel(singletonComponent.analyticsProvider.get(), factory.createStateHolder(), singletonComponent.databaseProvider.get());
          ViewModelComponentImpl.injectLoginViewModel(factory, model);
          return (T) model;
        }

        case 33: // tormevan.core.ui.screens.logout.LogoutViewModel 
        // createConfig is passed straight into the constructor here, as in case 15.
        return (T) new LogoutViewModel(singletonComponent.analyticsProvider.get(), singletonComponent.dispatcherProvider.get(), AppComponent2.createConfig(singletonComponent));

        case 34: // tormevan.app.ui.screens.home.taxi.LookingForTaxiViewModel 
        // Only a dispatcher, with no handle or analytics.
        return (T) new LookingForTaxiViewModel(singletonComponent.dispatcherProvider.get());

        case 35: // tormevan.app.ui.screens.loyalty.LoyaltyViewModel 
        // chatRepoProvider is read only by this case; the view model also gets a fresh state
        // holder.
        return (T) new LoyaltyViewModel(singletonComponent.analyticsProvider.get(), singletonComponent.dispatcherProvider.get(), singletonComponent.chatRepoProvider.get(), singletonComponent.observerProvider.get(), factory.createStateHolder());

        case 36: // tormevan.app.features.MainViewModel 
        {
          MainViewModel model = new MainViewModel(singletonComponent.sessionProvider.get());
          ViewModelComponentImpl.injectMainViewModel(factory, model);
          return (T) model;
        }

        case 37: // tormevan.core.ui.screens.mandatoryupdate.MandatoryUpdateViewModel 
        // The handle and analytics only, with no dispatcher and no later injection.
        return (T) new MandatoryUpdateViewModel(factory.savedStateHandle, singletonComponent.analyticsProvider.get());

        case 38: // tormevan.app.features.map.filter.MapFilterViewModel 
        {
          // Built with no arguments; injectMapFilterViewModel supplies navigator, dialogController
          // and errorHandler.
          MapFilterViewModel model = new MapFilterViewModel();
          ViewModelComponentImpl.injectMapFilterViewModel(factory, model);
          return (T) model;
        }

        case 39: // tormevan.app.features.map.MapViewModel 
        {
          singletonComponent.observerProvider.get();
          // Reads geoProvider and viewModelProvider as well as the location observer, a session, a
          // fresh state holder and a dispatcher.
          MapViewModel model = new MapViewModel(singletonComponent.locationObserverProvider.get(), singletonComponent.viewModelProvider.get(), singletonComponent.sessionProvider.get(), singletonComponent.geoProvider.get(), factory.createStateHolder(), singletonComponent.dispatcherProvider.get());
          ViewModelComponentImpl.injectMapViewModel(factory, model);
          return (T) model;
        }

        case 40: // tormevan.app.ui.screens.camera.nocamera.NoCameraFoundViewModel 
        return (T) new NoCameraFoundViewModel(singletonComponent.analyticsProvider.get(), singletonComponent.dispatcherProvider.get());

        case 41: // tormevan.core.ui.screens.nointernet.NoInternetViewModel 
        return (T) new NoInternetViewModel(singletonComponent.analyticsProvider.get(), singletonComponent.dispatcherProvider.get());

        case 42: // tormevan.app.ui.screens.paymentcardadded.PaymentCardAddedViewModel 
        return (T) new PaymentCardAddedViewModel(factory.savedStateHandle, singletonComponent.analyticsProvider.get(), singletonComponent.dispatcherProvider.get());

        case 43: // tormevan.app.ui.screens.paymenterror.PaymentErrorViewModel 
        return (T) new PaymentErrorViewModel(singletonComponent.analyticsProvider.get(), singletonComponent.dispatcherProvider.get());

        case 44: // tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel 
        {
          Object companion = PaymentMethodViewModel.ActionKeys;
          // PaymentMethodViewModel gets ten arguments. PaymentHandler is built from the map
          // helper, its own state holder and the call repository, and PaymentFlowHelper from a
          // dispatcher and the helper. The method helper and the payment source come from the
          // static create methods. This one case creates four state holders, none of them shared,
          // and calls callRepoProvider.get four times.
          return (T) new PaymentMethodViewModel(factory.savedStateHandle, singletonComponent.callRepoProvider.get(), singletonComponent.analyticsProvider.get(), factory.createStateHolder(), singletonComponent.dispatcherProvider.get(), new PaymentHandler(factory.singletonComponent.mapHelperProvider.get(), factory.createStateHolder(), factory.singletonComponent.callRepoProvider.get()), ViewModelComponentImpl.createPaymentMethodHelper(factory), ViewModelComponentImpl.createPaymentSource(factory), new PaymentFlowHelper(factory.singletonComponent.dispatcherProvider.get(), factory.singletonComponent.helperProvider.get()), singletonComponent.billingHelperProvider.get());
        }

        case 45: // tormevan.app.ui.screens.paymentsuccess.PaymentSuccessViewModel 
        return (T) new PaymentSuccessViewModel(factory.savedStateHandle, singletonComponent.analyticsProvider.get(), singletonComponent.dispatcherProvider.get());

        case 46: // tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel 
        {
          // A new SmsRetrievedReceiver is created for each view model. The SavedStateHandle is the
          // third argument here, not the first.
          PhoneConfirmationViewModel model = new PhoneConfirmationViewModel(new SmsRetrievedReceiver(), singletonComponent.analyticsProvider.get(), factory.savedStateHandle, factory.createStateHolder(), singletonComponent.databaseProvider.get());
          ViewModelComponentImpl.injectPhoneConfirmationViewModel(factory, model);
          return (T) model;
        }

        case 47: // tormevan.app.ui.screens.profile.ProfileViewModel 
        {
          ProfileViewModel model = new ProfileViewModel(singletonComponent.sessionProvider.get(), factory.createStateHolder(), singletonComponent.databaseProvider.get(), singletonComponent.analyticsProvider.get());
          ViewModelComponentImpl.injectProfileViewModel(factory, model);
          return (T) model;
        }

        case 48: // tormevan.app.ui.screens.rateridegoogleplay.RateRideGooglePlayViewModel 
        return (T) new RateRideGooglePlayViewModel(singletonComponent.analyticsProvider.get(), singletonComponent.dispatcherProvider.get(), singletonComponent.observerProvider.get());

        case 49: // tormevan.app.ui.screens.rateride.RateRideViewModel 
        {
          // Eight constructor arguments, with the wallet from appComponent; the dispatcher then
          // comes through injectRateRideViewModel.
          RateRideViewModel model = new RateRideViewModel(factory.savedStateHandle, singletonComponent.analyticsProvider.get(), singletonComponent.sessionProvider.get(), appComponent.walletProvider.get(), singletonComponent.supportRepoProvider.get(), singletonComponent.observerProvider.get(), factory.createStateHolder(), singletonComponent.viewModelProvider.get());
          ViewModelComponentImpl.injectRateRideViewModel(factory, model);
          return (T) model;
        }

        case 50: // tormevan.app.ui.screens.login.error.RegisterViewModel 
        // Analytics is its only dependency.
        return (T) new RegisterViewModel(singletonComponent.analyticsProvider.get());

        case 51: // tormevan.app.ui.screens.registration.RegistrationViewModel 
        {
          RegistrationViewModel model = new RegistrationViewModel(factory.savedStateHandle, singletonComponent.analyticsProvider.get(), singletonComponent.observerProvider.get(), singletonComponent.viewModelProvider.get(), factory.createStateHolder(), singletonComponent.databaseProvider.get(), singletonComponent.sessionProvider.get());
          ViewModelComponentImpl.injectRegistrationViewModel(factory, model);
          return (T) model;
        }

        case 52: // tormevan.app.ui.screens.rentselectlocation.RentSelectLocationViewModel 
        return (T) new RentSelectLocationViewModel(factory.savedStateHandle, singletonComponent.analyticsProvider.get(), singletonComponent.dispatcherProvider.get());

        case 53: // tormevan.app.ui.screens.home.rental.RentalHomeViewModel 
        // Eleven arguments. The RentalLocationSource and RideDataSource are built fresh by the
        // static helpers, and together with the direct one this case creates two state holders.
        // profileProvider and walletProvider come from appComponent.
        return (T) new RentalHomeViewModel(appComponent.profileProvider.get(), singletonComponent.observerProvider.get(), singletonComponent.locationObserverProvider.get(), appComponent.walletProvider.get(), singletonComponent.sessionProvider.get(), singletonComponent.dispatcherProvider.get(), ViewModelComponentImpl.createRentalLocationSource(factory), factory.createStateHolder(), singletonComponent.analyticsProvider.get(), singletonComponent.databaseProvider.get(), ViewModelComponentImpl.createRideDataSource(factory));

        case 54: // tormevan.app.ui.screens.home.taxi.RequestTaxiRideViewModel 
        singletonComponent.analyticsProvider.get();
        // Only a dispatcher reaches RequestTaxiRideViewModel, and it gets nothing from the cached
        // controller of id 76.
        return (T) new RequestTaxiRideViewModel(singletonComponent.dispatcherProvider.get());

        case 55: // tormevan.app.ui.screens.reservation.ReservationViewModel 
        return (T) new ReservationViewModel(factory.savedStateHandle, singletonComponent.analyticsProvider.get(), singletonComponent.dispatcherProvider.get());

        case 56: // tormevan.app.ui.screens.ridehistorydetails.RideHistoryDetailsViewModel 
        // locationProvider here is appComponent's, not singletonComponent's
        // locationObserverProvider; case 57 reads the same one.
        return (T) new RideHistoryDetailsViewModel(factory.savedStateHandle, appComponent.locationProvider.get(), singletonComponent.dispatcherProvider.get(), singletonComponent.analyticsProvider.get(), factory.createStateHolder(), singletonComponent.helperProvider.get());

        case 57: // tormevan.app.ui.screens.ridehistorylist.RideHistoryListViewModel 
        return (T) new RideHistoryListViewModel(factory.savedStateHandle, appComponent.locationProvider.get(), singletonComponent.analyticsProvider.get(), singletonComponent.dispatcherProvider.get());

        case 58: // tormevan.app.ui.RiderAppViewModel 
        // A session, a dispatcher and the helper, with no handle.
        return (T) new RiderAppViewModel(singletonComponent.sessionProvider.get(), singletonComponent.dispatcherProvider.get(), singletonComponent.helperProvider.get());

        case 59: // tormevan.app.ui.screens.savecardcost.SaveCardCostViewModel 
        return (T) new SaveCardCostViewModel(factory.savedStateHandle, singletonComponent.analyticsProvider.get(), singletonComponent.dispatcherProvider.get());

        case 60: // tormevan.app.ui.screens.scancode.ScanCodeViewModel 
        {
          ScanCodeViewModel model = new ScanCodeViewModel(factory.savedStateHandle, singletonComponent.analyticsProvider.get());
          ViewModelComponentImpl.injectScanCodeViewModel(factory, model);
          return (T) model;
        }

        case 61: // tormevan.app.ui.screens.scanid.ScanIdViewModel 
        {
          ScanIdViewModel model = new ScanIdViewModel(singletonComponent.analyticsProvider.get(), singletonComponent.sessionProvider.get(), singletonComponent.helperProvider.get());
          ViewModelComponentImpl.injectScanIdViewModel(factory, model);
          return (T) model;
        }

        case 62: // tormevan.app.ui.screens.fleetselect.SelectFleetViewModel 
        {
          SelectFleetViewModel model = new SelectFleetViewModel(singletonComponent.observerProvider.get(), singletonComponent.databaseProvider.get(), singletonComponent.analyticsProvider.get());
          ViewModelComponentImpl.injectSelectFleetViewModel(factory, model);
          return (T) model;
        }

        case 63: // tormevan.app.ui.screens.selection.SelectionViewModel 
        return (T) new SelectionViewModel(factory.savedStateHandle, singletonComponent.analyticsProvider.get(), singletonComponent.dispatcherProvider.get());

        case 64: // tormevan.app.ui.screens.sahrepromocode.SharePromoCodeViewModel 
        {
          SharePromoCodeViewModel model = new SharePromoCodeViewModel(singletonComponent.analyticsProvider.get(), singletonComponent.viewModelProvider.get(), singletonComponent.databaseProvider.get(), singletonComponent.sessionProvider.get());
          ViewModelComponentImpl.injectSharePromoCodeViewModel(factory, model);
          return (T) model;
        }

        case 65: // tormevan.app.features.sharing.map.SharingMapViewModel 
        {
          singletonComponent.viewModelProvider.get();
          // Ten arguments. The map and the wallet come from appComponent and the
          // RentalLocationSource from its helper, and two state holders are created: one direct,
          // one inside the inline VerificationSource. vehicleDaoProvider is read only here.
          SharingMapViewModel model = new SharingMapViewModel(appComponent.mapProvider.get(), singletonComponent.observerProvider.get(), appComponent.walletProvider.get(), singletonComponent.locationObserverProvider.get(), singletonComponent.vehicleDaoProvider.get(), singletonComponent.sessionProvider.get(), singletonComponent.dispatcherProvider.get(), ViewModelComponentImpl.createRentalLocationSource(factory), factory.createStateHolder(), new VerificationSource(factory.createStateHolder(), factory.singletonComponent.emailRepoProvider.get()));
          ViewModelComponentImpl.injectSharingMapViewModel(factory, model);
          return (T) model;
        }

        case 66: // tormevan.app.ui.screens.sidebar.SidebarViewModel 
        // SidebarSettings is created inline from a dispatcher and the database, so each
        // SidebarViewModel gets its own. The dispatcher and the database are also passed to the
        // view model directly.
        return (T) new SidebarViewModel(singletonComponent.observerProvider.get(), singletonComponent.analyticsProvider.get(), singletonComponent.sessionProvider.get(), singletonComponent.databaseProvider.get(), singletonComponent.dispatcherProvider.get(), new SidebarSettings(factory.singletonComponent.dispatcherProvider.get(), factory.singletonComponent.databaseProvider.get()));

        case 67: // tormevan.app.ui.screens.splash.SplashViewModel 
        {
          SplashViewModel model = new SplashViewModel(singletonComponent.observerProvider.get(), factory.createStateHolder(), singletonComponent.databaseProvider.get(), singletonComponent.sessionProvider.get(), singletonComponent.analyticsProvider.get());
          ViewModelComponentImpl.injectSplashViewModel(factory, model);
          return (T) model;
        }

        case 68: // tormevan.app.ui.screens.startride.StartRideViewModel 
        // The RentalLocationSource here is newly built for this view model and not shared with the
        // one of case 53 or case 18's session-based setup.
        return (T) new StartRideViewModel(factory.savedStateHandle, appComponent.rideProvider.get(), singletonComponent.locationObserverProvider.get(), appComponent.walletProvider.get(), singletonComponent.dispatcherProvider.get(), singletonComponent.analyticsProvider.get(), factory.createStateHolder(), ViewModelComponentImpl.createRentalLocationSource(factory));

        case 69: // tormevan.app.features.map.stationinfo.StationInfoViewModel 
        {
          StationInfoViewModel model = new StationInfoViewModel(factory.savedStateHandle);
          ViewModelComponentImpl.injectStationInfoViewModel(factory, model);
          return (T) model;
        }

        case 70: // tormevan.app.ui.screens.subscriptions.purchasesuccess.SubscriptionPurchaseSuccessViewModel 
        return (T) new SubscriptionPurchaseSuccessViewModel(singletonComponent.analyticsProvider.get());

        case 71: // tormevan.app.ui.screens.subscriptions.SubscriptionViewModel 
        {
          SubscriptionViewModel model = new SubscriptionViewModel(factory.savedStateHandle, singletonComponent.analyticsProvider.get(), appComponent.paymentProvider.get(), factory.createStateHolder(), singletonComponent.observerProvider.get());
          ViewModelComponentImpl.injectSubscriptionViewModel(factory, model);
          return (T) model;
        }

        case 72: // tormevan.app.ui.screens.support.SupportViewModel 
        {
          // tripProvider is an appComponent provider read only by this case.
          SupportViewModel model = new SupportViewModel(factory.savedStateHandle, appComponent.tripProvider.get(), singletonComponent.databaseProvider.get(), singletonComponent.dispatcherProvider.get());
          ViewModelComponentImpl.injectSupportViewModel(factory, model);
          return (T) model;
        }

        case 73: // tormevan.app.ui.screens.taxicalendar.TaxiCalendarViewModel 
        return (T) new TaxiCalendarViewModel(factory.savedStateHandle, singletonComponent.analyticsProvider.get(), singletonComponent.dispatcherProvider.get());

        case 74: // tormevan.app.ui.screens.home.taxi.TaxiHomeViewModel 
        // Nine arguments, the last three from the factory's cached wrappers. On the first
        // TaxiHomeViewModel, taxiLocationProvider.get builds ChoosePlaceOnMapViewModel, which
        // calls get on the controller wrapper, which in turn calls get on the LookingForTaxi
        // wrapper. The next two arguments then hit those caches. Only the state holder is
        // certainly new for each TaxiHomeViewModel.
        return (T) new TaxiHomeViewModel(singletonComponent.analyticsProvider.get(), singletonComponent.observerProvider.get(), singletonComponent.locationObserverProvider.get(), singletonComponent.dispatcherProvider.get(), singletonComponent.supportRepoProvider.get(), factory.createStateHolder(), factory.taxiLocationProvider.get(), factory.taxiRideRepositoryProvider.get(), factory.taxiRideStateProvider.get());

        case 75: // tormevan.app.ui.screens.home.taxi.ChoosePlaceOnMapViewModel 
        // Reached only through the wrapper in taxiLocationProvider, so within one instance this
        // runs once. If the constructor throws, DoubleCheck caches nothing and the next get tries
        // again. Its last argument is the cached controller of id 76.
        return (T) new ChoosePlaceOnMapViewModel(singletonComponent.dispatcherProvider.get(), factory.createStateHolder(), singletonComponent.supportRepoProvider.get(), singletonComponent.locationObserverProvider.get(), factory.taxiRideRepositoryProvider.get());

        case 76: // tormevan.app.ui.screens.home.taxi.RequestTaxiRideController 
        // Eight arguments. The LookingForTaxi comes from the cached id 77, and the controller
        // receives two TaxiRideSource objects: one inside the RentalLocationSource and one from
        // createTaxiRideSource.
        return (T) new RequestTaxiRideController(singletonComponent.dispatcherProvider.get(), factory.createStateHolder(), singletonComponent.supportRepoProvider.get(), ViewModelComponentImpl.createRentalLocationSource(factory), singletonComponent.locationObserverProvider.get(), factory.taxiRideStateProvider.get(), singletonComponent.analyticsProvider.get(), ViewModelComponentImpl.createTaxiRideSource(factory));

        case 77: // tormevan.app.ui.screens.home.taxi.LookingForTaxi 
        // No dependencies. The wrapper in taxiRideStateProvider makes this the single
        // LookingForTaxi of the instance.
        return (T) new LookingForTaxi();

        case 78: // tormevan.app.ui.screens.home.taxi.TaxiRideViewModel 
        // Dispatcher only, and not tied to the cached taxi helpers.
        return (T) new TaxiRideViewModel(singletonComponent.dispatcherProvider.get());

        case 79: // tormevan.app.ui.screens.taxibookings.TaxiScheduledRidesViewModel 
        // Analytics, a dispatcher and the support repository.
        return (T) new TaxiScheduledRidesViewModel(singletonComponent.analyticsProvider.get(), singletonComponent.dispatcherProvider.get(), singletonComponent.supportRepoProvider.get());

        case 80: // tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel 
        {
          Object companion = TaxiWhereToGoViewModel.Companion;
          // Six arguments, including a fresh state holder and the location observer.
          return (T) new TaxiWhereToGoViewModel(factory.savedStateHandle, singletonComponent.analyticsProvider.get(), singletonComponent.dispatcherProvider.get(), singletonComponent.supportRepoProvider.get(), factory.createStateHolder(), singletonComponent.locationObserverProvider.get());
        }

        case 81: // tormevan.app.ui.screens.tutorial.TutorialViewModel 
        {
          // rideProvider comes from appComponent, as in cases 18 and 68.
          TutorialViewModel model = new TutorialViewModel(singletonComponent.analyticsProvider.get(), appComponent.rideProvider.get(), factory.createStateHolder(), factory.savedStateHandle);
          ViewModelComponentImpl.injectTutorialViewModel(factory, model);
          return (T) model;
        }

        case 82: // tormevan.app.ui.screens.registration.uploadid.UploadIdViewModel 
        // Another fresh VerificationStore, separate from those of cases 22 and 23.
        return (T) new UploadIdViewModel(singletonComponent.analyticsProvider.get(), new VerificationStore());

        case 83: // tormevan.app.ui.screens.subscriptions.validfor.ValidForViewModel 
        // Cases 83 and 84 both take only analytics.
        return (T) new ValidForViewModel(singletonComponent.analyticsProvider.get());

        case 84: // tormevan.app.ui.screens.subscriptions.validin.ValidInViewModel 
        return (T) new ValidInViewModel(singletonComponent.analyticsProvider.get());

        case 85: // tormevan.app.features.map.vehiclecard.VehicleCardViewModel 
        {
          // Gets a SidebarSettings of its own, separate from the sidebar's in case 66. Navigator,
          // dialogController and errorHandler are then set by injectVehicleCardViewModel.
          VehicleCardViewModel model = new VehicleCardViewModel(appComponent.walletProvider.get(), singletonComponent.locationObserverProvider.get(), singletonComponent.sessionProvider.get(), singletonComponent.dispatcherProvider.get(), new SidebarSettings(factory.singletonComponent.dispatcherProvider.get(), factory.singletonComponent.databaseProvider.get()), ViewModelComponentImpl.createRentalLocationSource(factory), factory.createStateHolder());
          ViewModelComponentImpl.injectVehicleCardViewModel(factory, model);
          return (T) model;
        }

        case 86: // tormevan.app.ui.screens.calvario.CalvaRioViewModel 
        // The wallet comes from appComponent; the other three arguments are the handle, analytics
        // and a dispatcher.
        return (T) new CalvaRioViewModel(factory.savedStateHandle, singletonComponent.analyticsProvider.get(), singletonComponent.dispatcherProvider.get(), appComponent.walletProvider.get());

        case 87: // tormevan.app.ui.screens.wallet.WalletViewModel 
        {
          // Built by a static factory method rather than a constructor. PaymentHandler and
          // PaymentFlowHelper are assembled inline as in case 44, so this case creates two state
          // holders, and injectWalletViewModel then adds the dispatcher.
          WalletViewModel model = WalletViewModelFactory.createViewModel(factory.savedStateHandle, singletonComponent.analyticsProvider.get(), singletonComponent.callRepoProvider.get(), singletonComponent.billingHelperProvider.get(), factory.createStateHolder(), singletonComponent.databaseProvider.get(), new PaymentHandler(factory.singletonComponent.mapHelperProvider.get(), factory.createStateHolder(), factory.singletonComponent.callRepoProvider.get()), new PaymentFlowHelper(factory.singletonComponent.dispatcherProvider.get(), factory.singletonComponent.helperProvider.get()));
          ViewModelComponentImpl.injectWalletViewModel(factory, model);
          return (T) model;
        }

        case 88: // tormevan.app.ui.screens.webpayment.WebPaymentViewModel 
        {
          WebPaymentViewModel model = new WebPaymentViewModel(factory.savedStateHandle, singletonComponent.analyticsProvider.get());
          ViewModelComponentImpl.injectWebPaymentViewModel(factory, model);
          return (T) model;
        }

        case 89: // tormevan.app.ui.screens.webview.WebViewViewModel 
        // The handle and a dispatcher only, with no analytics.
        return (T) new WebViewViewModel(factory.savedStateHandle, singletonComponent.dispatcherProvider.get());

        case 90: // tormevan.app.ui.screens.wrongemail.WrongEmailViewModel 
        return (T) new WrongEmailViewModel(singletonComponent.analyticsProvider.get(), singletonComponent.dispatcherProvider.get());

        case 91: // tormevan.app.ui.screens.zoneinfo.ZoneInfoViewModel 
        return (T) new ZoneInfoViewModel(factory.savedStateHandle, singletonComponent.analyticsProvider.get(), singletonComponent.dispatcherProvider.get(), singletonComponent.observerProvider.get());

        // Reached only for an id without a case label. The constructor assigns none, since it uses
        // 0 through 91, each once.
        default: throw new AssertionError(id);
      }
    }
  }
}
