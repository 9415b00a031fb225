package app.view

import android.view.View

/** Holds the view that a pending callback is posted to. */
interface ViewHost {
    val view: View
}
