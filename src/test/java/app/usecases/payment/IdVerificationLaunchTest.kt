package app.usecases.payment

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.compose.ui.ExperimentalComposeUiApi
import com.ixrevan.sns.core.SNSSession
import com.ixrevan.sns.core.ServiceLocator
import com.ixrevan.sns.presentation.screen.SNSAppActivity
import com.ixrevan.sns.presentation.screen.verification.SNSApplicantStatusFragment
import dunaroll.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.StandInBackend
import testsupport.StartedApp
import testsupport.click
import testsupport.composeRoot
import testsupport.latestDialog
import testsupport.shows
import testsupport.startedActivity
import testsupport.waitFor

/**
 * ID verification (job 26) from the start: the profile's document verification row opens the "verification required"
 * alert, whose confirm asks the backend for the SDK's access token of the rider's verification and opens the SDK with
 * it and the SDK's server; the SDK's session there loads the rider's applicant and shows its status screen, with the
 * steps of its level.
 */
@OptIn(ExperimentalComposeUiApi::class) // the root lays the screen out as Compose's test rule does before it reads it
@RunWith(RobolectricTestRunner::class)
class IdVerificationLaunchTest {
    companion object {
        @ClassRule
        @JvmField
        val backend = StandInBackend()
    }

    @get:Rule
    val started = StartedApp()

    @After
    fun finish() = SNSSession.finish()

    @Test
    fun theProfilesDocumentRowOpensTheSdkForTheRider() {
        // The fleet asks for ID documents, which the rider has not sent: the profile offers their verification.
        backend.server.settings()["id_upload_enabled"] = true
        val activity = started.openOnHome("+15550126", "dev-26", "ida@riders.example", "Ida Vee")
        started.openFromMenu(activity, "Profile")
        waitFor { started.route() == "profileRoute" }
        val screens = activity.findViewById<View>(R.id.composeView).composeRoot()!!
        waitFor { screens.measureAndLayoutForTest(); screens.shows(started.text("profile.option.document.verification")) }
        screens.click(started.text("profile.option.document.verification"))
        waitFor { started.route() == "idVerificationRequiredRoute/{argumentPlaceholder}" && latestDialog().shows(started.text("alert.document.required.confirm")) }
        latestDialog().click(started.text("alert.document.required.confirm"))

        val sdk = startedActivity(activity) { it.component?.className == SNSAppActivity::class.java.name }
        waitFor { started.route() == "profileRoute" }
        assertEquals("profileRoute", started.route())
        val verification = Robolectric.buildActivity(SNSAppActivity::class.java, sdk).setup().get()
        fun steps() = (verification.supportFragmentManager.fragments.firstOrNull() as? SNSApplicantStatusFragment)?.view
            ?.findViewById<LinearLayout>(com.ixrevan.internal.R.id.sns_status_documents)?.children?.map { (it as TextView).text.toString() }?.toList()
        waitFor { steps()?.size == 3 }
        assertEquals("rider-kyc", ServiceLocator.current!!.dataRepository.dataFlow.value!!.documents.data.levelName)
        assertEquals(listOf("Identity document", "Selfie", "Questionnaire"), steps())
    }
}
