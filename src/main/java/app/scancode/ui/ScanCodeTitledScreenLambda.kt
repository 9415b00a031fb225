/*
 * Draws ScanOverlay in the given box scope with a localized title. isScanTitle chooses which
 * string key is looked up through rememberImageResource. The third invocation argument and the
 * captured callbacks and flag are passed through to the overlay.
 */
package app.scancode.ui

import app.localization.Localization
import app.ui.base.rememberImageResource
import androidx.compose.foundation.layout.BoxWithConstraintsScope as q_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState as a3_2
import tormevan.app.ui.screens.scancode.ScanOverlay

class ScanCodeTitledScreenLambda(
    val isScanTitle: Boolean,
    val localizer: Localization,
    val changedFlags: Int,
    val onBack: () -> Unit,
    val onScanClick: () -> Unit,
    val flag: Boolean,
    val onClose: () -> Unit
) : @Composable (q_2, Boolean, Boolean) -> Unit {
    @Composable
    override fun invoke(
        p1: q_2,
        p2: Boolean,
        p3: Boolean
    ) {
        run {
            val titleState: a3_2<String>
            // Each branch remembers its own title.
            if (isScanTitle) {
                // For example, isScanTitle true looks up "scan.code.title" and shows the overlay's
                // seventh argument as false.
                titleState = rememberImageResource(localizer, "scan.code.title")
            } else {
                titleState = rememberImageResource(localizer, "scan.qr.code.title")
            }
            // Reading the state's value during composition ties the title to that state, so a new
            // value held there redraws the overlay with the new text.
            val scanTitle = titleState.value as String
            // The title key and the seventh argument (inverted) both come from isScanTitle.
            p1.ScanOverlay(
                scanTitle,
                onBack,
                p3,
                onScanClick,
                flag,
                !isScanTitle,
                onClose,
            )
        }
    }
}
