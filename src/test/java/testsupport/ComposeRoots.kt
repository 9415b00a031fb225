package testsupport

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import org.robolectric.shadows.ShadowDialog

/** The Compose root under a view of a started activity (its screens, the map frame's layer, a dialog's window). */
fun View.composeRoot(): RootForTest? =
    this as? RootForTest ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.composeRoot() }

/** The Compose root of the dialog window shown last (a dialog destination of the app's NavHost). */
fun latestDialog(): RootForTest = ShadowDialog.getLatestDialog().window!!.decorView.composeRoot()!!

fun RootForTest.nodes() = semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

fun RootForTest.shows(text: String) =
    nodes().any { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

fun RootForTest.click(text: String) =
    nodes().first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        .config[SemanticsActions.OnClick].action!!.invoke()
