/*
 * Turns an inflated map filter dialog root into a MapFilterDialogBinding by looking up every
 * expected child view by ID. Each lookup either yields the view or throws NullPointerException
 * whose message names the missing ID's resource name, so binding stops at the first absent view.
 * Only views the binding holds are kept; the rest are looked up just to check that the layout
 * contains them. The object is itself a function from View to binding, which lets it be passed
 * straight to a binding helper.
 */
package tormevan.app.features.map.filter

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import bindings.ViewLookup
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.switchmaterial.SwitchMaterial
import dunaroll.app.R
import tormevan.app.databinding.MapFilterDialogBinding

// Binds the map filter dialog layout, failing on the first missing view
object ViewBinder : (View) -> MapFilterDialogBinding {

    /**
     * Lookups run in alphabetical order of ID, so when several views are missing the error names
     * the first one alphabetically.
     */
    override fun invoke(root: View): MapFilterDialogBinding {
        // Result discarded: bottomPadding, cardBackground, endGuideline, gestureIndicator,
        // startGuideline and topRightStartBarrier are only checked for presence and are not stored
        // in the binding.
        ViewLookup.findChildViewById(R.id.bottomPadding, root) ?:
        throw NullPointerException(
            "Missing required view with ID: ${
                root.resources.getResourceName(
                    R.id.bottomPadding
                )
            }"
        )
        ViewLookup.findChildViewById(R.id.cardBackground, root) ?:
        throw NullPointerException(
            "Missing required view with ID: ${
                root.resources.getResourceName(
                    R.id.cardBackground
                )
            }"
        )
        // The `as TextView?` cast runs before the null check, so a view that exists but has
        // another type throws ClassCastException instead of the NullPointerException.
        val clearAll = ViewLookup.findChildViewById(R.id.clearAll, root) as TextView? ?:
        throw NullPointerException(
            "Missing required view with ID: ${
                root.resources.getResourceName(
                    R.id.clearAll
                )
            }"
        )
        val close = ViewLookup.findChildViewById(R.id.close, root) as ShapeableImageView? ?:
        throw NullPointerException(
            "Missing required view with ID: ${
                root.resources.getResourceName(
                    R.id.close
                )
            }"
        )
        // Guideline and Barrier come from ConstraintLayout, matching the root cast at the end.
        ViewLookup.findChildViewById(R.id.endGuideline, root) as Guideline? ?:
        throw NullPointerException(
            "Missing required view with ID: ${
                root.resources.getResourceName(
                    R.id.endGuideline
                )
            }"
        )
        ViewLookup.findChildViewById(R.id.gestureIndicator, root) as ShapeableImageView? ?:
        throw NullPointerException(
            "Missing required view with ID: ${
                root.resources.getResourceName(
                    R.id.gestureIndicator
                )
            }"
        )
        // Kept in the binding even though the dialog code shown does not read it.
        val selectedFilterCount = ViewLookup.findChildViewById(R.id.selectedFilterCount, root) as TextView? ?:
        throw NullPointerException(
            "Missing required view with ID: ${
                root.resources.getResourceName(
                    R.id.selectedFilterCount
                )
            }"
        )
        val selectedFilterCountBg = ViewLookup.findChildViewById(R.id.selectedFilterCountBg, root) as ShapeableImageView? ?:
        throw NullPointerException(
            "Missing required view with ID: ${
                root.resources.getResourceName(
                    R.id.selectedFilterCountBg
                )
            }"
        )
        // Left as a plain View, since the dialog only changes its visibility.
        val showParkingDivider = ViewLookup.findChildViewById(R.id.showParkingDivider, root) ?:
        throw NullPointerException(
            "Missing required view with ID: ${
                root.resources.getResourceName(
                    R.id.showParkingDivider
                )
            }"
        )
        val showParkingLabel = ViewLookup.findChildViewById(R.id.showParkingLabel, root) as TextView? ?:
        throw NullPointerException(
            "Missing required view with ID: ${
                root.resources.getResourceName(
                    R.id.showParkingLabel
                )
            }"
        )
        // Both switches are typed as SwitchMaterial, so a layout that uses another switch class
        // fails at these casts.
        val showParkingSwitch = ViewLookup.findChildViewById(R.id.showParkingSwitch, root) as SwitchMaterial? ?:
        throw NullPointerException(
            "Missing required view with ID: ${
                root.resources.getResourceName(
                    R.id.showParkingSwitch
                )
            }"
        )
        val showStationLabel = ViewLookup.findChildViewById(R.id.showStationLabel, root) as TextView? ?:
        throw NullPointerException(
            "Missing required view with ID: ${
                root.resources.getResourceName(
                    R.id.showStationLabel
                )
            }"
        )
        val showStationSwitch = ViewLookup.findChildViewById(R.id.showStationSwitch, root) as SwitchMaterial? ?:
        throw NullPointerException(
            "Missing required view with ID: ${
                root.resources.getResourceName(
                    R.id.showStationSwitch
                )
            }"
        )
        // Presence check only, like endGuideline.
        ViewLookup.findChildViewById(R.id.startGuideline, root) as Guideline? ?:
        throw NullPointerException(
            "Missing required view with ID: ${
                root.resources.getResourceName(
                    R.id.startGuideline
                )
            }"
        )
        val title = ViewLookup.findChildViewById(R.id.title, root) as TextView? ?:
        throw NullPointerException(
            "Missing required view with ID: ${
                root.resources.getResourceName(
                    R.id.title
                )
            }"
        )
        // Presence check only; a barrier of another type fails at the cast.
        ViewLookup.findChildViewById(R.id.topRightStartBarrier, root) as Barrier? ?:
        throw NullPointerException(
            "Missing required view with ID: ${
                root.resources.getResourceName(
                    R.id.topRightStartBarrier
                )
            }"
        )
        // The dialog sets its adapter to VehicleTypeAdapter after binding.
        val vehicleTypes = ViewLookup.findChildViewById(R.id.vehicleTypes, root) as RecyclerView? ?:
        throw NullPointerException(
            "Missing required view with ID: ${
                root.resources.getResourceName(
                    R.id.vehicleTypes
                )
            }"
        )
        // Arguments are positional and must follow the constructor's order: root, then eleven
        // child views; the root cast throws ClassCastException if the layout's root is not a
        // ConstraintLayout.
        return MapFilterDialogBinding(
            root as ConstraintLayout, clearAll, close, selectedFilterCount, selectedFilterCountBg,
            showParkingDivider, showParkingLabel, showParkingSwitch, showStationLabel, showStationSwitch,
            title, vehicleTypes
        )
    }
}
