package app.usecases.payment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.compose.ui.ExperimentalComposeUiApi
import com.google.android.material.textfield.TextInputLayout
import com.ixrevan.sns.camera.photo.presentation.document.DocumentPickerFragment
import com.ixrevan.sns.core.SNSSession
import com.ixrevan.sns.core.ServiceLocator
import com.ixrevan.sns.presentation.screen.SNSAppActivity
import com.ixrevan.sns.presentation.screen.preview.photo.common.CommonPreviewFragment
import com.ixrevan.sns.presentation.screen.questionnary.SNSQuestionnaireFragment
import com.ixrevan.sns.presentation.screen.verification.SNSApplicantStatusFragment
import dunaroll.app.R
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.StandInBackend
import testsupport.StartedApp
import testsupport.click
import testsupport.composeRoot
import testsupport.latestDialog
import testsupport.shows
import testsupport.startedActivity
import testsupport.waitFor
import tormevan.app.ui.screens.profile.ProfileViewModel

/**
 * ID verification from the start: the profile's document verification row opens the "verification required"
 * alert, whose confirm asks the backend for the SDK's access token of the rider's verification and opens the SDK with
 * it and the SDK's server; the SDK's session there loads the rider's applicant and shows its status screen, with the
 * steps of its level. The rider goes through each step (the identity document's sides and the selfie picked from the
 * gallery, the questionnaire) and sends them to the review; back in the app, the profile no longer offers it.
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
    fun theProfilesDocumentRowOpensTheSdkWhoseStepsTheRiderSendsToTheReview() {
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

        // Its button sends the agreement and opens the first step: the identity document, from the rider's country
        // (the first one here), of a kind it has; a picture of each side, picked from the gallery, then sent.
        val sdkScreens = verification.supportFragmentManager
        fun shown() = sdkScreens.fragments.lastOrNull()?.takeIf { it.isResumed }?.view
        fun View.button() = findViewById<Button>(com.ixrevan.internal.R.id.sns_primary_button)
        fun View.options(id: Int) = findViewById<ViewGroup>(id).children.map { it as TextView }.toList()
        fun showsStatus() = sdkScreens.fragments.lastOrNull() is SNSApplicantStatusFragment && shown()?.button() != null
        fun rowsSent() = (sdkScreens.fragments.last().view!!.findViewById<LinearLayout>(com.ixrevan.internal.R.id.sns_status_documents))
            .children.map { it.isSelected }.toList()
        fun pictureFromGallery(content: String) {
            shown()!!.button().performClick()
            waitFor { sdkScreens.fragments.lastOrNull() is DocumentPickerFragment && shown() != null }
            shown()!!.findViewById<View>(com.ixrevan.internal.R.id.sns_gallery).performClick()
            val asked = shadowOf(verification).nextStartedActivityForResult
            val picked = File.createTempFile("picture", ".jpg").apply { writeText(content) }
            shadowOf(verification).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
            waitFor { sdkScreens.fragments.lastOrNull() is CommonPreviewFragment && shown() != null }
        }
        shown()!!.button().performClick()
        waitFor { sdkScreens.fragments.lastOrNull() is CommonPreviewFragment && shown()?.options(com.ixrevan.internal.R.id.sns_list)?.size == 3 }
        val country = shown()!!.options(com.ixrevan.internal.R.id.sns_country_selector).single { (it as RadioButton).isChecked }
        assertEquals("Germany", country.text.toString())
        shown()!!.options(com.ixrevan.internal.R.id.sns_list).first { it.text == "ID card" }.performClick()
        waitFor { shown()?.button()?.text == "Take a photo" }
        pictureFromGallery("front of the card")
        waitFor { shown()?.findViewById<TextView>(com.ixrevan.internal.R.id.sns_content)?.text == "Front side" }
        pictureFromGallery("back of the card")
        waitFor { shown()?.button()?.text == "Upload" }
        shown()!!.button().performClick()
        waitFor { showsStatus() && rowsSent() == listOf(true, false, false) }
        assertEquals(listOf(true, false, false), rowsSent())

        // The selfie: one picture, of no country's document, which the preview names by the step's served title.
        shown()!!.button().performClick()
        waitFor { sdkScreens.fragments.lastOrNull() is CommonPreviewFragment && shown()?.button()?.text == "Take a photo" }
        pictureFromGallery("the rider's face")
        waitFor { shown()?.button()?.text == "Upload" }
        val selfie = ServiceLocator.current!!.dataRepository.dataFlow.value!!.strings.data.strings["sns_step_SELFIE_title"]
        assertEquals(selfie, shown()!!.findViewById<TextView>(com.ixrevan.internal.R.id.sns_content).text.toString())
        shown()!!.button().performClick()
        waitFor { showsStatus() && rowsSent() == listOf(true, true, false) }

        // The questionnaire: one of its options and a text, then sent.
        shown()!!.button().performClick()
        waitFor { sdkScreens.fragments.lastOrNull() is SNSQuestionnaireFragment && shown()?.findViewById<RadioGroup>(com.ixrevan.internal.R.id.sns_radiogroup)?.childCount == 2 }
        shown()!!.findViewById<RadioGroup>(com.ixrevan.internal.R.id.sns_radiogroup).children.first { (it as TextView).text == "Yes" }.performClick()
        shown()!!.findViewById<TextInputLayout>(com.ixrevan.internal.R.id.sns_data_text).editText!!.setText("Commuting")
        shown()!!.button().performClick()
        waitFor { showsStatus() && rowsSent() == listOf(true, true, true) }

        // Every step sent, the button sends the rider to the review: the status waits for it, with no button.
        shown()!!.button().performClick()
        val pending = ServiceLocator.current!!.dataRepository.dataFlow.value!!.strings.data.strings["sns_status_PENDING_title"]
        waitFor { shown()?.findViewById<TextView>(com.ixrevan.internal.R.id.sns_status_title)?.text == pending }
        assertEquals(pending, shown()!!.findViewById<TextView>(com.ixrevan.internal.R.id.sns_status_title).text)
        assertEquals(View.GONE, shown()!!.button().visibility)

        // Back in the app, the profile no longer offers the verification: the documents are sent.
        verification.onBackPressedDispatcher.onBackPressed()
        assertTrue(verification.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { started.route() == "homeRoute" }
        started.openFromMenu(activity, "Profile")
        waitFor { started.route() == "profileRoute" }
        val profile = started.model(ProfileViewModel::class.java)
        waitFor { !profile.state.state.value.isLoading }
        waitFor { screens.measureAndLayoutForTest(); screens.shows(started.text("profile.option.logout")) }
        assertFalse(profile.state.state.value.showDocumentVerificationRow)
        assertFalse(screens.shows(started.text("profile.option.document.verification")))
    }
}
