package tormevan.app.ui.screens.scancode

import androidx.compose.runtime.Composable
import app.localization.Localization
import app.scancode.ui.ScanCodeFillLambda

/**
 * The scan layout in its camera host's form, as app/scancode/ui/ScanCodeWrapperLambda restarts it: the camera's
 * permission screen with the scan overlay over it, filling the screen (ScanCodeFillLambda, which takes the same
 * values).
 */
@Composable
fun ScanCodeLayout(
    resources: Localization,
    onBack: () -> Unit,
    flag: Boolean,
    onScanClick: () -> Unit,
    onDismiss: () -> Unit,
    onResult: (String, String) -> Unit,
    enabled: Boolean,
) = ScanCodeFillLambda(0, onDismiss, onBack, onScanClick, onResult, resources, enabled, flag)()
