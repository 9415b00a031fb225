package unnamed

import tormevan.app.ui.screens.home.rental.PageSurfaceState

/** The name of a button state int (PageSurfaceState), for toString. */
object StateNames {
    fun nameOf(state: Int): String = when (state) {
        PageSurfaceState.ENABLED -> "ENABLED"
        PageSurfaceState.LOADING -> "LOADING"
        PageSurfaceState.DISABLED -> "DISABLED"
        else -> "null"
    }
}
