package tormevan.app.ui.screens.home.rental

/**
 * The states of the rental sheet's main button, kept as plain ints in the UI state, as
 * RentalHomeViewModel sets them: 1 while the places or dates are missing, 2 ready to search, 3 searching.
 */
object PageSurfaceState {
    const val DISABLED = 1
    const val ENABLED = 2
    const val LOADING = 3
}
