package app.registration

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * Semantics block labelled "Continue registration".
 */
val ContinueButtonSemantics: SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = "Continue registration"
}
