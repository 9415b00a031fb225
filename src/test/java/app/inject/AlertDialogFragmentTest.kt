/*
 * Shows AlertDialogFragment inside a real AppCompatActivity under Robolectric, then reads the
 * dialog's views by id. The first test checks which views the null fields of AlertDialogArgs hide
 * and which fallback label the positive button takes. The second test checks the order of the
 * callbacks after a positive click: the click handler runs first, then the dismiss callback once
 * the looper is idled.
 */
package app.inject

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.dialog.AlertDialogArgs
import dunaroll.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the app's own Application is not built yet
class AlertDialogFragmentTest {

    /**
     * Commits the show at once with executePendingTransactions, then idles the main looper so the
     * dialog's view setup has run before any lookup. The args go in as a Serializable under
     * alertDialogFragmentArgsKey, and an already configured fragment can be passed in.
     */
    private fun show(args: AlertDialogArgs, fragment: AlertDialogFragment = AlertDialogFragment()): AlertDialogFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        fragment.arguments = Bundle().apply { putSerializable("alertDialogFragmentArgsKey", args) }
        fragment.show(activity.supportFragmentManager, "ALERT_DIALOG_FRAGMENT_TAG")
        activity.supportFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()
        return fragment
    }

    /**
     * Searches the dialog's window rather than the fragment's own view; requireDialog throws
     * IllegalStateException if the fragment holds no dialog.
     */
    private fun AlertDialogFragment.view(id: Int): View = requireDialog().findViewById(id)

    @Test
    fun missingTextsHideTheirViewsAndThePositiveButtonFallsBackToOk() {
        // Only the title is set; every other field is null.
        val fragment = show(AlertDialogArgs("Title", null, null, null, null, null, null))

        assertEquals("Title", (fragment.view(R.id.title) as TextView).text.toString())
        assertEquals(View.GONE, fragment.view(R.id.subtitle).visibility)
        assertEquals(View.GONE, fragment.view(R.id.negative).visibility)
        assertEquals(View.GONE, fragment.view(R.id.emoji).visibility)
        assertEquals("OK", (fragment.view(R.id.positive) as TextView).text.toString())
    }

    @Test
    fun positiveClickDismissesTheDialogThenRunsTheCallbacks() {
        val calls = mutableListOf<String>()
        val fragment = AlertDialogFragment().apply {
            onPositiveClick = { _, _ -> calls += "positive" }
            onNegativeClick = { _, _ -> calls += "negative" }
            onDismissCallback = { calls += "dismiss" }
        }
        show(AlertDialogArgs("Title", null, "Sub", null, "No", "Yes", "!"), fragment)
        assertEquals("Yes", (fragment.view(R.id.positive) as TextView).text.toString())

        // Taken before the click, because after dismissal the fragment may no longer hold its
        // dialog.
        val dialog = fragment.requireDialog()
        fragment.view(R.id.positiveBtn).performClick()
        // Without this idle, calls would still hold only "positive".
        ShadowLooper.idleMainLooper()

        // The dialog's dismissal reaches the fragment through a message, after the click callback.
        assertEquals(listOf("positive", "dismiss"), calls)
        assertFalse(dialog.isShowing)
    }
}
