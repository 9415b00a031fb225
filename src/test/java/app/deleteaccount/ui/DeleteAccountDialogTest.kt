package app.deleteaccount.ui

import android.view.View
import androidx.compose.ui.ExperimentalComposeUiApi
import dunaroll.app.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import testsupport.StandInBackend
import testsupport.StartedApp
import testsupport.click
import testsupport.composeRoot
import testsupport.latestDialog
import testsupport.shows
import testsupport.waitFor
import tormevan.app.features.SecondActivity
import tormevan.app.ui.screens.deleteacc.DeleteAccountViewModel

/**
 * Delete account from the start: the profile's delete row opens its dialog; confirming deletes the rider on
 * the backend and logs out, back to the registration; a refused delete only stops loading.
 */
@OptIn(ExperimentalComposeUiApi::class) // the root lays the screen out as Compose's test rule does before it reads it
@RunWith(RobolectricTestRunner::class)
class DeleteAccountDialogTest {
    companion object {
        @ClassRule
        @JvmField
        val backend = StandInBackend()
    }

    @get:Rule
    val started = StartedApp()

    /** The rider's delete dialog, opened from the profile's row. */
    private fun openDialog(phone: String): SecondActivity {
        val activity = started.openOnHome(phone, "dev-del", "del@riders.example", "Del Ete")
        started.openFromMenu(activity, "Profile")
        waitFor { started.route() == "profileRoute" }
        val screens = activity.findViewById<View>(R.id.composeView).composeRoot()!!
        waitFor { screens.measureAndLayoutForTest(); screens.shows(started.text("profile.option.delete")) }
        screens.click(started.text("profile.option.delete"))
        waitFor { started.route() == "deleteAccountRoute" && latestDialog().shows(started.text("confirmation.button")) }
        return activity
    }

    @Test
    fun confirmingDeletesTheAccountAndReturnsToTheStart() {
        openDialog("+15550222")
        val users = started.component.databaseProvider.get()
        latestDialog().click(started.text("confirmation.button"))
        waitFor { started.route() == "registrationRoute" }
        assertEquals("registrationRoute", started.route())
        assertNull(users.currentUser.value)
        // The deleted rider's number can no longer log in.
        val login = runCatching { runBlocking { users.api.requestSms("", "+15550222", "en", "LOGIN", "dev-del", "ANDROID", "14", "signed") } }
        assertTrue(login.exceptionOrNull() is HttpException)
    }

    @Test
    fun aRefusedDeleteClearsTheLoadingAndDoesNotLogOut() {
        openDialog("+15550223")
        val model = started.model(DeleteAccountViewModel::class.java)
        // Deleted already (another device): the dialog's own delete is refused as unauthenticated.
        runBlocking { model.accountRepository.deleteAccount() }
        latestDialog().click(started.text("confirmation.button"))
        waitFor { model.requestState.job?.isCompleted == true }
        assertFalse(model.deleting.value)
        assertEquals("deleteAccountRoute", started.route())
    }
}
