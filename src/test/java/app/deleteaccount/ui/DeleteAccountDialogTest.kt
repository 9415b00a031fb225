package app.deleteaccount.ui

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.data.localization.AppApi
import app.data.localization.RiderAppRepositoryImpl
import app.theme.content.AppTheme
import app.ui.navigation.NavigationCommand
import app.usecases.LogoutUseCase
import app.usecases.NetworkRequestRunner
import app.usecases.RequestWithCallback
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import testsupport.StandInServer
import testsupport.createHostedComposeRule
import testsupport.registerRider
import testsupport.waitFor
import tormevan.app.ui.screens.deleteacc.DeleteAccountViewModel
import user.UserApi

/** The delete-account dialog: confirming deletes the rider on the backend, then logs out; a refused delete only stops loading. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeleteAccountDialogTest {
    @get:Rule(order = 0)
    val compose = createHostedComposeRule()

    @get:Rule
    val backend = StandInServer()

    private val phone = "+15550222"
    private val rider by lazy { registerRider(backend.url, backend.root, phone, "dev-del", "del@riders.example", "Del Ete") }
    private val logout by lazy { LogoutUseCase(rider.users, rider.navigator) }
    private val model by lazy {
        DeleteAccountViewModel(
            RiderAppRepositoryImpl(rider.retrofit.create(AppApi::class.java)), rider.navigator, rider.users,
            NetworkRequestRunner(RequestWithCallback(logout, rider.navigator)), logout,
        )
    }
    private val userApi by lazy { rider.retrofit.create(UserApi::class.java) }
    private val commands = mutableListOf<NavigationCommand>()

    private fun confirm() {
        rider.navigator.scope.launch { rider.navigator.commandFlow.collect { commands += it } }
        compose.setContent { AppTheme { DeleteAccountDialog.showDeleteAccountDialog(model) } }
        compose.onNodeWithText("confirmation.button").performClick()
    }

    private fun loginRefused(): Boolean = runCatching {
        runBlocking { userApi.requestSms("", phone, "en", "LOGIN", "dev-del", "ANDROID", "14", "signed") }
    }.exceptionOrNull() is HttpException

    @Test
    fun confirmingDeletesTheAccountAndLogsOut() {
        confirm()
        waitFor { commands.isNotEmpty() }
        assertEquals(NavigationCommand.NavigateUp, commands.single())
        assertTrue(loginRefused())
    }

    @Test
    fun aRefusedDeleteClearsTheLoadingAndDoesNotLogOut() {
        // Deleted already (another device): the dialog's own delete is refused as unauthenticated.
        runBlocking { userApi.deleteAccount() }
        confirm()
        waitFor { model.requestState.job?.isCompleted == true }
        assertFalse(model.deleting.value)
        assertTrue(commands.isEmpty())
    }
}
