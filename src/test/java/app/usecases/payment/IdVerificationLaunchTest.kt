package app.usecases.payment

import account.LogoutHandler
import android.app.Activity
import app.ui.navigation.Navigator
import app.usecases.LogoutUseCase
import app.usecases.NetworkRequestRunner
import app.usecases.RequestWithCallback
import com.ixrevan.sns.presentation.screen.SNSAppActivity
import data.sumsub.SumsubApi
import data.sumsub.SumsubRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tormevan.app.data.sumsub.Sumsub

/**
 * Starting ID verification: the token is asked for the verification the server named, and the SDK
 * opens with it and the configured server; then the caller's dialog is closed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IdVerificationLaunchTest {
    @Test
    fun tokenOfTheVerificationOpensTheSdk(): Unit = runBlocking {
        val asked = mutableListOf<String>()
        val api = object : SumsubApi {
            override suspend fun fetchAccessToken(userVerificationId: String): Sumsub {
                asked += userVerificationId
                return Sumsub("act-$userVerificationId")
            }
        }
        val navigator = Navigator()
        val logout = LogoutUseCase(object : LogoutHandler { override suspend fun logout() {} }, navigator)
        val source = VerificationSource(NetworkRequestRunner(RequestWithCallback(logout, navigator)),
            SumsubRepository(api, logout, Dispatchers.IO))

        val token = LaunchSumSubTokenSuspend(source, "verification-7")()
        assertEquals(listOf("verification-7"), asked)

        System.setProperty("sns.api.url", "https://idv.riders.example/")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var closed = false
        LaunchSumSubSuspend(activity) { closed = true }(token)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SNSAppActivity::class.java.name, started.component!!.className)
        assertEquals("act-verification-7", started.getStringExtra(SNSAppActivity.EXTRA_ACCESS_TOKEN))
        assertEquals("https://idv.riders.example/", started.getStringExtra(SNSAppActivity.EXTRA_API_URL))
        assertTrue(closed)
        System.clearProperty("sns.api.url")
    }
}
