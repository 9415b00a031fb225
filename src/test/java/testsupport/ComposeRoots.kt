package testsupport

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.view.children
import org.robolectric.shadows.ShadowDialog

/** The Compose root under a view of a started activity (its screens, the map frame's layer, a dialog's window). */
fun View.composeRoot(): RootForTest? =
    this as? RootForTest ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.composeRoot() }

/** The Compose root of the dialog window shown last (a dialog destination of the app's NavHost). */
fun latestDialog(): RootForTest = ShadowDialog.getLatestDialog().window!!.decorView.composeRoot()!!

/** Whether the dialog shown last shows [text]: false while none is shown yet, or its content is not there. */
fun dialogShows(text: String) = runCatching { latestDialog().shows(text) }.getOrDefault(false)

fun RootForTest.nodes() = semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

/** Whether the node shows [text]. */
fun SemanticsNode.shows(text: String) = config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true

/** Types [text] into the node, a text field (its whole text). */
fun SemanticsNode.type(text: String) = config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))

fun RootForTest.shows(text: String) = nodes().any { it.shows(text) }

fun RootForTest.click(text: String) = nodes().first { it.shows(text) }.config[SemanticsActions.OnClick].action!!.invoke()

/** Whether a switch or checkbox shows, and the tap on the first one. */
fun RootForTest.showsToggle() = nodes().any { SemanticsProperties.ToggleableState in it.config }

fun RootForTest.toggle() = nodes().first { SemanticsProperties.ToggleableState in it.config }.config[SemanticsActions.OnClick].action!!.invoke()

/** Where the view is drawn in its window (its translation counted). */
fun View.windowBounds(): Rect = IntArray(2).let { at -> getLocationInWindow(at); Rect(at[0], at[1], at[0] + width, at[1] + height) }

/** Where the node that shows [text] is drawn in its window. */
fun RootForTest.windowBounds(text: String): Rect =
    nodes().first { it.shows(text) }.boundsInWindow.let { Rect(it.left.toInt(), it.top.toInt(), it.right.toInt(), it.bottom.toInt()) }

/** The pairs of what is drawn (a name to where) that cover each other, with the views among [views] that show. */
fun overlaps(drawn: Map<String, Rect>, views: Map<String, View> = emptyMap()): List<String> {
    val all = (drawn + views.filterValues { it.isShown && it.width > 0 && it.height > 0 }.mapValues { it.value.windowBounds() }).entries.toList()
    return all.flatMapIndexed { i, a -> all.drop(i + 1).filter { b -> Rect.intersects(a.value, b.value) }.map { b -> "${a.key} ${a.value} / ${b.key} ${b.value}" } }
}
