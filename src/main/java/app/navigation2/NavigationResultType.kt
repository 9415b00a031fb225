package app.navigation2

/**
 * The results that screens hand back through the back stack's saved state. A result is stored
 * under its type's key, which is the type's name.
 */
enum class NavigationResultType {
    AddPaymentCardNavigationResult,
    AddonInfoNavigationCheckChangeResult,
    ApiErrorNavigationResult,
    CancelReservationNavigationResult,
    CarListNavigationResult,
    EndRideNavigationResult,
    ImagesNavigationResult,
    InsufficientFundsEndRideNavigationResult,
    LocationRationaleNavigationResult,
    NoCameraFoundNavigationResult,
    PaymentCardAddedNavigationResult,
    PaymentMethodUpdatedResult,
    PaymentSuccessNavigationResult,
    PhoneNumberVerifiedNavigationResult,
    RentSelectLocationNavigationResult,
    RentalCalendarResult,
    ReservationNavigationResult,
    SaveCardCostNavigationResult,
    ScanCodeNavigationResult,
    SelectionNavigationResult,
    StartRideNavigationResultSuccess,
    TaxiCalendarResult,
    TaxiCancelScheduledRideResult,
    TaxiRideCanceledResult,
    TaxiScheduledRidesResult,
    TaxiWhereToGoChooseOnMapResult,
    TaxiWhereToGoStartEndPlaceResult,
    WebPaymentCardAddedNavigationResult,
    WebPaymentSuccessNavigationResult
    ;

    fun getKey(): String = name
}
