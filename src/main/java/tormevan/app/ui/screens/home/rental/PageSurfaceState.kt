package tormevan.app.ui.screens.home.rental

/** The states of the rental sheet's main button, kept as plain ints in the UI state. */
object PageSurfaceState {
    const val ENABLED = 0
    const val LOADING = 1
    const val DISABLED = 2
}
