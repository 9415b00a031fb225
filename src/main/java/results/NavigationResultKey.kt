package results

/** The payment-methods screen's name for the navigation result keys. */
typealias NavigationResultKey = app.navigation2.NavigationResultType
