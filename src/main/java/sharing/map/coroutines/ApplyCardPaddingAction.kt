/*
 * Sets the card layout's padding from a supplied top inset, with fixed side, top and bottom
 * spacing given in dp and converted through the layout's context.
 */
package sharing.map.coroutines

import android.widget.LinearLayout
import tormevan.core.extensions.dpToPx

/**
 * Action to apply top padding to the card layout.
 */
class ApplyCardPaddingAction(
    private val cardLayout: LinearLayout
) : (Int) -> Unit {
    override fun invoke(topPadding: Int) {
        // The top edge gets the same 8f spacing as the bottom plus the caller's topPadding, so a
        // topPadding of 0 makes the top and bottom padding equal.
        cardLayout.setPadding(
            26f.dpToPx(cardLayout.context).toInt(),
            topPadding + 8f.dpToPx(cardLayout.context).toInt(),
            26f.dpToPx(cardLayout.context).toInt(),
            8f.dpToPx(cardLayout.context).toInt()
        )
    }
}
