/*
 * Runs BaseViewModel.executeRequest with a call that always fails, then reads the dialog it emits.
 * Each test feeds one Throwable through fail and checks the dialog's type, its texts and how often
 * processingTime ran, as counted in processed. The dialog controller is a repository over an
 * AppApi proxy that throws on any call.
 */
package app.base

import app.data.localization.AppApi
import app.data.localization.RiderAppRepositoryImpl
import app.data2.Result
import app.dialogs.ApiErrorEvent
import app.dialogs.NoNetworkEvent
import app.dialogs.ShowDialogEvent
import app.dialogs.UnknownErrorEvent
import errors.ApiErrorException
import errors.NetworkException
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import tormevan.core.data.ErrorResponse

/** executeRequest: which failure shows which dialog, and when processingTime runs. */
class BaseViewModelTest {

    private class TestViewModel : BaseViewModel()

    private val model = TestViewModel().apply {
        // The localization is never fetched here, so each text reads as its key.
        dialogController = RiderAppRepositoryImpl(
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppApi::class.java)) { _, _, _ -> error("no call") } as AppApi
        )
    }

    private var processed = 0

    /**
     * handled is what cb answers. Passing true stands for the caller taking the failure, so no
     * dialog and no processingTime follow.
     */
    private fun fail(error: Throwable, handled: Boolean = false): ShowDialogEvent? = runBlocking {
        model.executeRequest<Unit>(
            call = { Result.Error(error) },
            handler = { throw AssertionError("no success") },
            cb = { handled },
            retryAction = {},
            Error_Request = { false },
            processingTime = { processed++ },
        )
        // withTimeoutOrNull turns no dialog within 200 ms into null, instead of a test that hangs
        // on first().
        withTimeoutOrNull(200) { model.dialogFlow.first() }
    }

    @Test
    fun networkFailureShowsLocalizedNoNetworkDialog() {
        val event = fail(NetworkException())
        assertTrue(event is NoNetworkEvent)
        assertEquals("no.internet.title", event!!.title)
        // Network failures run processingTime once before the dialog shows.
        assertEquals(1, processed)
    }

    @Test
    fun apiErrorShowsTheServerMessage() {
        val event = fail(ApiErrorException(ErrorResponse(messageTitle = "Card declined", message = "Try another card")))
        assertTrue(event is ApiErrorEvent)
        assertEquals("Card declined", event!!.title)
        assertEquals("Try another card", event.subtitle)
        assertEquals(1, processed)
    }

    @Test
    fun otherFailureShowsUnknownErrorWithoutProcessingTime() {
        // Unlike network and API failures, an unrecognised exception shows the generic dialog and
        // leaves processingTime unrun, so processed stays 0.
        assertTrue(fail(IllegalStateException()) is UnknownErrorEvent)
        assertEquals(0, processed)
    }

    @Test
    fun failureTakenByCallerShowsNothing() {
        assertNull(fail(NetworkException(), handled = true))
        assertEquals(0, processed)
    }
}
