package views

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * Finds a view of a binding by id among rootView's descendants; null when the layout lacks it.
 */
object ViewLookup {
    fun <T : View> findChildViewById(id: Int, rootView: View): T? = ViewBindings.findChildViewById(rootView, id)
}
