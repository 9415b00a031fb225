package com.ixrevan.sns.camera

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.ixrevan.internal.R
import com.ixrevan.sns.camera.photo.presentation.document.DocumentPickerFragment
import com.ixrevan.sns.core.SNSSession
import com.ixrevan.sns.core.ServiceLocator
import com.ixrevan.sns.core.data.model.DocumentType
import com.ixrevan.sns.presentation.screen.SNSAppActivity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.IdvServer

/**
 * The document picker in the SDK's own host: a picture picked from the gallery goes back to the
 * screen that asked, under its request key, for the side the picker was opened for.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DocumentPickerFragmentTest {
    private val server = IdvServer()
    private val url = server.start()

    @After
    fun tearDown() {
        SNSSession.finish()
        server.stop()
    }

    private fun <T : Any> await(find: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            find()?.let { return it }
            Thread.sleep(50)
        }
        error("Nothing came")
    }

    @Test
    fun aGalleryPictureGoesBackForTheFrontWhenNoSideIsNamed() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SNSAppActivity::class.java)
            .putExtra(SNSAppActivity.EXTRA_API_URL, url)
            .putExtra(SNSAppActivity.EXTRA_ACCESS_TOKEN, server.issueToken("rider-7"))
        val activity = Robolectric.buildActivity(SNSAppActivity::class.java, intent).setup().get()
        val locator = ServiceLocator.current!!
        await { locator.dataRepository.dataFlow.value }
        val applicant = runBlocking { locator.dataRepository.fetchApplicant() }

        var result: Bundle? = null
        activity.supportFragmentManager.setFragmentResultListener("identity", activity) { _, bundle -> result = bundle }
        val picker = DocumentPickerFragment.newInstance(null, applicant, DocumentType("IDENTITY"), null, true, "ID_CARD", "identity")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, picker).commitNow()
        val view = picker.requireView()
        // The screen is ready once the SDK's strings are in: the step's title shows, the progress goes.
        await { view.findViewById<TextView>(R.id.sns_helper_title).text?.toString()?.takeIf { it.isNotEmpty() } }
        assertEquals("Identity document", view.findViewById<TextView>(R.id.sns_helper_title).text.toString())
        assertEquals(View.GONE, view.findViewById<View>(R.id.sns_progress).visibility)

        val picked = File.createTempFile("card", ".jpg").apply { writeText("front of the card") }
        view.findViewById<View>(R.id.sns_gallery).performClick()
        val asked = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.action)
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))

        val answer = await { result }
        assertEquals("FRONT_SIDE", answer.getString("EXTRA_DOCUMENT_SIDE"))
        assertEquals("IDENTITY", answer.getString("EXTRA_DOCUMENT_TYPE"))
        assertEquals("ID_CARD", answer.getString("EXTRA_ONLY_ID_DOC"))
        assertEquals("front of the card", File(answer.getString("EXTRA_FILE")!!).readText())
    }
}
