/*
 * Drives SNSEkycViewModel through a session for rider-7 on a local IdvServer. After each call the
 * test polls the main looper until viewState meets a condition, then reads the applicant back from
 * the server with a reload. Sending happens only through updateSource and then submit. A blank
 * field fills errors and sends nothing. An unknown source leaves the state on FORM and shows an
 * alert with the server's message, with apiError set to 404.
 */
package com.ixrevan.sns.presentation.screen.preview.ekyc

import android.os.Looper
import com.ixrevan.sns.core.SNSSession
import com.ixrevan.sns.core.ServiceLocator
import com.ixrevan.sns.core.data.model.FieldName
import com.ixrevan.sns.core.data.model.FormField
import com.ixrevan.sns.domain.ApplicantData
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.IdvServer

/** The eKYC step: the source's fields are checked, sent and kept by the server for the applicant. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SNSEkycViewModelTest {
    private val server = IdvServer()
    private val url = server.start()
    /**
     * The server, session and view model are created with each test instance, so every test starts
     * fresh, and tearDown finishes the session.
     */
    private val locator: ServiceLocator = SNSSession.start(RuntimeEnvironment.getApplication(), url, server.issueToken("rider-7"))
    private val viewModel = SNSEkycViewModel(locator.commonRepository, locator.dataRepository, locator.applicantRepository)
    /**
     * These are the three fields that updateSource is told the source asks for, each with no value
     * yet.
     */
    private val asked = listOf(FieldName.firstName, FieldName.lastName, FieldName.tin).map { field(it, null) }

    @After
    fun tearDown() {
        SNSSession.finish()
        server.stop()
    }

    private fun field(name: FieldName, value: String?) = ApplicantData(FormField.AddressFormField(name), value)

    private fun filled(tin: String?) =
        sequenceOf(field(FieldName.firstName, "Ona"), field(FieldName.lastName, "Petraite"), field(FieldName.tin, tin))

    /** Runs the main looper until the view model's state is [done]. */
    private fun awaitState(done: (SNSEkycViewModel.State) -> Boolean): SNSEkycViewModel.State {
        // 500 rounds with a 10 ms sleep wait about five seconds, and on timeout the last state is
        // put into the AssertionError.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(viewModel.viewState.value)) return viewModel.viewState.value
            Thread.sleep(10)
        }
        throw AssertionError("Not reached: ${viewModel.viewState.value}")
    }

    /**
     * reload = true reads the server's current applicant instead of the kept one, and a null info
     * counts as an empty map.
     */
    private fun info() = runBlocking { locator.dataRepository.fetchApplicant(reload = true).info.orEmpty() }

    @Test
    fun theSourcesFieldsAreSentAndKeptForTheApplicant() {
        viewModel.updateSource("LTU-REGISTRY", asked, emptyList())
        assertEquals("Continue", awaitState { it.sourceKey == "LTU-REGISTRY" }.label)

        viewModel.submit(filled("38001010000"))
        val state = awaitState { it.state == SNSEkycViewModel.Step.SUBMITTED }

        assertEquals("38001010000", state.applicant?.info?.get("tin"))
        assertEquals("Petraite", info()["lastName"])
    }

    @Test
    fun aBlankFieldStopsTheSubmitAndARefusalShowsTheServersMessage() {
        viewModel.updateSource("LTU-REGISTRY", asked, emptyList())
        awaitState { it.sourceKey == "LTU-REGISTRY" }
        viewModel.submit(filled(" "))
        // " " counts as blank, so only tin gets "Required", and the unset firstName on the server
        // shows that nothing was sent.
        assertEquals(mapOf("tin" to "Required"), awaitState { it.errors.isNotEmpty() }.errors)
        assertNull(info()["firstName"])

        viewModel.updateSource("LTU-UNKNOWN", asked, emptyList())
        // The wait also requires cleared errors, so the next submit starts from an empty error
        // map.
        awaitState { it.sourceKey == "LTU-UNKNOWN" && it.errors.isEmpty() }
        viewModel.submit(filled("38001010000"))
        val alert = awaitState { it.alert != null }.alert!!

        assertEquals("Dismiss", alert.action)
        assertEquals(true, alert.message?.contains("No such eKYC source"))
        assertEquals(SNSEkycViewModel.Step.FORM, viewModel.viewState.value.state)
        assertEquals(404, viewModel.apiError?.code)
    }
}
