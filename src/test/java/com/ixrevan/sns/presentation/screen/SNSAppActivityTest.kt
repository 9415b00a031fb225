/*
 * Launches SNSAppActivity with Robolectric, passing the local server's URL and a token in the
 * intent extras. The test then polls the main looper until the fragment manager shows a screen or
 * the session's data appears. A valid token must load the level, config, strings and fallback
 * strings into dataFlow and show SNSApplicantStatusFragment. A refused token must show
 * CommonErrorFragment, and a stopped server must show NetworkErrorFragment. Each error screen's
 * button must lead to the next screen, which the test checks.
 */
package com.ixrevan.sns.presentation.screen

import android.content.Intent
import android.os.Looper
import android.widget.Button
import androidx.fragment.app.Fragment
import com.ixrevan.internal.R
import com.ixrevan.sns.core.SNSSession
import com.ixrevan.sns.core.ServiceLocator
import com.ixrevan.sns.core.data.model.ErrorData
import com.ixrevan.sns.core.data.model.getDocumentsByCountry
import com.ixrevan.sns.core.data.source.dynamic.DynamicRepository.DynamicData
import com.ixrevan.sns.presentation.screen.error.common.CommonErrorFragment
import com.ixrevan.sns.presentation.screen.error.network.NetworkErrorFragment
import com.ixrevan.sns.presentation.screen.verification.SNSApplicantStatusFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.IdvServer

/**
 * The SDK's start against the stand-in verification server: it loads the applicant's data and shows the applicant's
 * status, or the error screen that fits when that fails.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SNSAppActivityTest {
    private val server = IdvServer()
    private val url = server.start()

    @After
    fun tearDown() {
        SNSSession.finish()
        server.stop()
    }

    private fun start(token: String): SNSAppActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SNSAppActivity::class.java)
            .putExtra(SNSAppActivity.EXTRA_API_URL, url)
            .putExtra(SNSAppActivity.EXTRA_ACCESS_TOKEN, token)
        // setup takes the activity through create, start and resume before the test looks at it.
        return Robolectric.buildActivity(SNSAppActivity::class.java, intent).setup().get()
    }

    /**
     * Up to 100 rounds of idling the main looper, calling find and sleeping 50 ms give a limit of
     * about five seconds before null is returned. The sleep gives off-main-thread work, such as
     * the server calls, time to finish, since idle does not run it.
     */
    private fun <T : Any> await(find: () -> T?): T? {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            find()?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    private fun shownFor(token: String): Fragment? =
        start(token).let { activity -> await { activity.supportFragmentManager.fragments.firstOrNull() } }

    @Test
    fun sessionStartLoadsTheApplicantsLevelConfigAndStringsThenItsStatus() {
        val activity = start(server.issueToken("rider-7"))
        // dataFlow stays null until every part has loaded, so await waits for the first non-null
        // value.
        val data: DynamicData = await { ServiceLocator.current?.dataRepository?.dataFlow?.value }!!

        assertEquals("rider-kyc", data.documents.data.levelName)
        assertEquals(listOf("IDENTITY", "SELFIE", "QUESTIONNAIRE"), data.documents.data.documents.map { it.type.value })
        assertEquals("Germany", data.config.data.dictionaries!!["countries"]!!["DEU"])
        // The config's documents-by-country JSON is parsed with the locator's json, and each
        // document type maps to a JSON array string of sides.
        val byCountry = data.config.data.getDocumentsByCountry(ServiceLocator.current!!.json)!!
        assertEquals("""["FRONT_SIDE"]""", byCountry["GBR"]!!["PASSPORT"])
        assertEquals("Identity document", data.strings.data.strings["sns_step_IDENTITY_title"])
        assertEquals("Continue", data.fallbackStrings.data.strings["sns_ekyc_action_continue"])
        assertTrue(await { activity.supportFragmentManager.fragments.firstOrNull() } is SNSApplicantStatusFragment)
    }

    /** Taps the error screen's button and returns the screen shown next. */
    private fun tapButton(shown: Fragment): Fragment? {
        val fragments = shown.parentFragmentManager
        shown.requireView().findViewById<Button>(R.id.sns_primary_button).performClick()
        // The screen that was tapped is skipped, so a still-shown error screen is not taken as the
        // next one.
        return await { fragments.fragments.firstOrNull()?.takeIf { it !== shown } }
    }

    @Test
    fun refusedTokenShowsCommonErrorAndNoAnswerShowsNetworkError() {
        val refused = shownFor("act-unknown")
        assertTrue(refused is CommonErrorFragment)
        // Go back hands on the error the screen was opened with.
        val handedOn = tapButton(refused!!)?.arguments?.getSerializable("arg_error") as? ErrorData.Error
        assertNotNull(handedOn?.throwable)
        // The session is finished and the server stopped, so the next activity gets no answer from
        // the server.
        SNSSession.finish()
        server.stop()
        val noAnswer = shownFor(server.issueToken("rider-7"))
        assertTrue(noAnswer is NetworkErrorFragment)
        // Try again hands on the network error, so its screen shows again and not the fatal one.
        assertTrue(tapButton(noAnswer!!) is NetworkErrorFragment)
    }
}
