/*
 * Starts an SNSSession against a local IdvServer with tokens that the server issues, then drives
 * the repositories of the returned locator. Each test instance starts its own server in its
 * property initializers. tearDown finishes the session before stopping that server. The tests
 * cover four cases: a sent agreement kept beside the host's settings, init-config strings
 * overriding the server's, a token refused for another applicant with 403, and distinct Api and
 * Network errors for a refused token and a stopped server.
 */
package com.ixrevan.sns.core

import com.ixrevan.sns.core.data.model.ApplicantSettings
import com.ixrevan.sns.core.data.model.SNSException
import com.ixrevan.sns.core.data.model.SNSInitConfig
import com.ixrevan.sns.core.data.source.common.CommonServiceImpl
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.IdvServer

/** The session's start: the SDK's screens reach the server, with the session's token, through the locator it sets. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SNSSessionTest {
    private val server = IdvServer()
    /**
     * start returns the base URL that every session in the test is pointed at.
     */
    private val url = server.start()
    /**
     * Read through a getter, so each use asks Robolectric for the current application.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        SNSSession.finish()
        server.stop()
    }

    @Test
    fun agreementSentIsKeptBesideTheHostsSettingsAndInitStringsOverrideTheServers() = runBlocking {
        val config = SNSInitConfig(mapOf("sns_ekyc_action_continue" to "Go on"))
        // Locale.GERMAN makes the server's German strings load, which the "Ausweisdokument" title
        // checks, and the config carries one override for the continue string.
        val locator = SNSSession.start(context, url, server.issueToken("rider-7"), Locale.GERMAN, config)

        val applicant = locator.dataRepository.fetchApplicant()
        val agreed = locator.commonRepository.sendAgreement(applicant, ApplicantSettings(mapOf("terms" to "yes")))
        val strings = locator.dataRepository.fetchStrings()

        // The agreement comes back on the applicant, while the host's settings still hold the
        // privacy policy URL.
        assertEquals(mapOf("terms" to "yes"), agreed.agreement?.values)
        assertEquals("https://riders.example/privacy", strings.settings?.values?.get("privacyPolicyUrl"))
        // The init config's "Go on" wins over the server's string for the same key, and keys it
        // lacks keep the server's German text.
        assertEquals("Go on", strings.strings["sns_ekyc_action_continue"])
        assertEquals("Ausweisdokument", strings.strings["sns_step_IDENTITY_title"])
    }

    @Test
    fun aTokenOpensOnlyItsOwnApplicant() = runBlocking {
        // The other rider's session is started first, only to learn that applicant's id.
        val other = SNSSession.start(context, url, server.issueToken("rider-8")).dataRepository.fetchApplicant()
        val locator = SNSSession.start(context, url, server.issueToken("rider-7"))

        val error = assertThrows(SNSException.Api::class.java) {
            // The cast to CommonServiceImpl lets the test call fetchApplicant with the other
            // rider's id, and the server answers 403.
            runBlocking { (locator.commonRepository as CommonServiceImpl).fetchApplicant(other.id) }
        }
        assertEquals(403, error.code)
        // The rider's own questionnaire is still served after the 403, so the refusal leaves the
        // session usable.
        val own = locator.applicantRepository.getQuestionnaire("rider")
        assertEquals(listOf("rider"), own.questionnaires?.map { it.id })
    }

    @Test
    fun refusedAndUnreachableServerGiveTheirOwnErrors() {
        // The server never issued "act-expired", so it answers 401 with a message containing
        // "expired".
        val refused = SNSSession.start(context, url, "act-expired")
        val error = assertThrows(SNSException.Api::class.java) {
            runBlocking { refused.applicantRepository.getQuestionnaire("-") }
        }
        assertEquals(401, error.code)
        assertTrue(error.message!!.contains("expired"))

        val token = server.issueToken("rider-7")
        // The token was issued before the server stopped, so the failure comes from the missing
        // connection and surfaces as SNSException.Network, not Api.
        server.stop()
        val offline = SNSSession.start(context, url, token)
        assertThrows(SNSException.Network::class.java) {
            runBlocking { offline.dataRepository.fetchApplicant() }
        }
    }
}
