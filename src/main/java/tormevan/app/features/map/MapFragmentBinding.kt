/*
 * Gathers five views of the map frame's layout into one holder, so each is looked up only once.
 */
package tormevan.app.features.map

import android.view.View
import androidx.fragment.app.FragmentContainerView
import dunaroll.app.R

/** The views of fragment_map that the map frame's code reaches. */
class MapFragmentBinding(
    val root: View,
    val mapTouchArea: View,
    val contentContainer: View,
    val controlFlow: FragmentContainerView,
    val bottomSpacer: View
) {
    companion object {
        /**
         * Each view is found by id under the given view, so bind needs the inflated fragment_map
         * root.
         */
        fun bind(view: View) = MapFragmentBinding(
            view,
            view.findViewById(R.id.mapTouchArea),
            view.findViewById(R.id.contentContainer),
            view.findViewById(R.id.controlFlow),
            view.findViewById(R.id.bottomSpacer)
        )
    }
}
