package bindings

import android.view.View
import androidx.viewbinding.ViewBindings

/** Finds a binding's view by id among rootView's descendants, as a plain View (callers cast); null when the layout lacks it. */
object ViewLookup {
    fun findChildViewById(id: Int, rootView: View): View? = ViewBindings.findChildViewById(rootView, id)
}
