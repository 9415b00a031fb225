/*
 * Runs GetRequiredDocumentsUseCase and GetCountriesUseCase on sessions started against a local
 * IdvServer, using the repositories of each session's locator. Each test instance starts its own
 * server, and tearDown finishes the session before stopping that server. Required documents must
 * come back in the level's order, with their types saved as an SNSSDKState on CommonServiceImpl. A
 * token the server never issued gives a 401 failure inside the result instead of a thrown one.
 * Countries are limited to those offering the document type, and the applicant's own country
 * becomes current only when it is among them.
 */
package com.ixrevan.sns.core.domain

import com.ixrevan.sns.core.SNSSession
import com.ixrevan.sns.core.data.model.DocumentType
import com.ixrevan.sns.core.data.model.SNSException
import com.ixrevan.sns.core.data.model.SNSSDKState
import com.ixrevan.sns.core.data.source.common.CommonServiceImpl
import com.ixrevan.sns.core.domain.model.Either
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.IdvServer

/** The documents and countries a session's screens ask for, from the stand-in verification server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DocumentUseCasesTest {
    private val server = IdvServer()
    private val url = server.start()

    @After
    fun tearDown() {
        SNSSession.finish()
        server.stop()
    }

    /**
     * Each call starts a new session with the given token.
     */
    private fun session(token: String) = SNSSession.start(RuntimeEnvironment.getApplication(), url, token)

    @Test
    fun requiredDocumentsKeepTheLevelsOrderAndSaveTheStateOrGiveTheFailure() = runBlocking {
        val locator = session(server.issueToken("rider-7"))
        val documents = GetRequiredDocumentsUseCase(locator.commonRepository, locator.dataRepository)(force = true)

        val types = listOf("IDENTITY", "SELFIE", "QUESTIONNAIRE").map(::DocumentType)
        assertEquals(types, documents.getOrThrow().map { it.type })
        val id = locator.dataRepository.fetchApplicant().id
        // The saved state pairs the applicant's id with the document types in the same order as
        // the result.
        assertEquals(SNSSDKState(id, types), (locator.commonRepository as CommonServiceImpl).state)

        val refused = session("act-unknown")
        val failure = GetRequiredDocumentsUseCase(refused.commonRepository, refused.dataRepository)(force = true)
        // The failure comes back inside the result, and exceptionOrNull yields an SNSException.Api
        // with code 401.
        assertEquals(401, (failure.exceptionOrNull() as SNSException.Api).code)
    }

    @Test
    fun countriesAreThoseWithTheDocumentTypeAndTheApplicantsOwnIsCurrentOnlyAmongThem() = runBlocking {
        val locator = session(server.issueToken("rider-7"))
        val countries = GetCountriesUseCase(locator.commonRepository, locator.dataRepository, locator.json)
        val id = locator.dataRepository.fetchApplicant().id

        // The country is changed on the server, and the applicant is fetched with reload = true so
        // the use case sees the new country instead of the kept applicant.
        locator.applicantRepository.uploadFields(id, mapOf("country" to "GBR"), null)
        locator.dataRepository.fetchApplicant(reload = true)
        val drivers = (countries.execute(GetCountriesUseCase.Params(DocumentType("DRIVERS"))) as Either.Right).b
        // Of the four countries in the unfiltered map, only DEU and GBR offer DRIVERS.
        assertEquals(setOf("DEU", "GBR"), drivers.countries?.keys)
        assertEquals(4, drivers.unfilteredCountriesMap?.size)
        assertEquals("GBR", drivers.currentCountryKey)

        locator.applicantRepository.uploadFields(id, mapOf("country" to "AUT"), null)
        locator.dataRepository.fetchApplicant(reload = true)
        // AUT is not among DEU and GBR, so no current country is set even though it is the
        // applicant's own.
        assertNull((countries.execute(GetCountriesUseCase.Params(DocumentType("DRIVERS"))) as Either.Right).b.currentCountryKey)
    }
}
