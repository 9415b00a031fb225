package com.ixrevan.sns.core

import com.ixrevan.sns.core.data.model.ApplicantSettings
import com.ixrevan.sns.core.data.model.SNSException
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The session's start: the SDK's screens reach the server through the locator it sets. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SNSSessionTest {
    private val requests = mutableListOf<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val token = exchange.requestHeaders.getFirst("X-Access-Token")
            requests += "${exchange.requestMethod} ${exchange.requestURI.path} $token"
            val (code, body) = when {
                token != "tok" -> 401 to """{"description":"expired"}"""
                exchange.requestURI.path.endsWith("/agreement") -> 200 to """{"id":"a1","agreement":{"terms":"yes"}}"""
                else -> 200 to """{"id":"a1"}"""
            }
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }
    private val url = "http://127.0.0.1:${server.address.port}/api"

    @After
    fun tearDown() {
        SNSSession.finish()
        server.stop(0)
    }

    @Test
    fun sessionLoadsApplicantAndSendsAgreementWithItsToken() = runBlocking {
        val locator = SNSSession.start(RuntimeEnvironment.getApplication(), url, "tok")
        assertSame(locator, ServiceLocator.current)

        val applicant = locator.dataRepository.fetchApplicant("a1")
        val agreed = locator.commonRepository.sendAgreement(applicant, ApplicantSettings(mapOf("terms" to "yes")))

        assertEquals("a1", applicant.id)
        assertEquals(mapOf("terms" to "yes"), agreed.agreement?.values)
        assertEquals(
            listOf("GET /api/resources/applicants/a1/one tok", "POST /api/resources/applicants/a1/agreement tok"),
            requests,
        )
    }

    @Test
    fun refusedAndUnreachableServerGiveTheirOwnErrors() {
        val refused = SNSSession.start(RuntimeEnvironment.getApplication(), url, "old")
        val error = assertThrows(SNSException.Api::class.java) {
            runBlocking { refused.applicantRepository.getQuestionnaire("a1") }
        }
        assertEquals(401, error.code)
        assertTrue(error.message!!.contains("expired"))

        server.stop(0)
        val offline = SNSSession.start(RuntimeEnvironment.getApplication(), url, "tok")
        assertThrows(SNSException.Network::class.java) {
            runBlocking { offline.dataRepository.fetchApplicant("a1") }
        }
    }
}
