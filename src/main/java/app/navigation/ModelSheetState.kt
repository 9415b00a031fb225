package app.navigation

/**
 * The set-up of a modal sheet that a sheet's properties lambda fills in (`app.util.NoCameraDialogPropertiesInit`,
 * `paymentmethod.PaymentDialogPropertiesInit`): whether the sheet skips its partially expanded state.
 */
class ModelSheetState {
    var skipPartiallyExpanded: Boolean = false
}
