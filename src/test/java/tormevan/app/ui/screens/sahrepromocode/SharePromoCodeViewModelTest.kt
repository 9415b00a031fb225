package tormevan.app.ui.screens.sahrepromocode

import analytics.AnalyticsTracker
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.data.localization.AppApi
import app.data.localization.RiderAppRepositoryImpl
import app.data.localization.RiderSettingsRepository
import app.ui.navigation.NavigationCommand
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.StandInServer
import testsupport.inMemoryRiderDatabase
import testsupport.registerRider

/** Sharing an invite: the screen shows the rider's own code, and each share carries the rider's name and link. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SharePromoCodeViewModelTest {
    @get:Rule
    val backend = StandInServer()

    @Test
    fun theRidersCodeIsShownAndSharedWithTheInviteLink() {
        val (preferences, retrofit, navigator, users) =
            registerRider(backend.url, backend.root, "+15550121", "dev-21", "ed@riders.example", "Ed Hale")
        val appApi = retrofit.create(AppApi::class.java)
        val localization = RiderAppRepositoryImpl(appApi).apply { this.preferences = preferences; dao = inMemoryRiderDatabase(Moshi.Builder().build()).getDao() }
        // The texts are loaded before the view model is built. The user is read here only for the
        // promo code that the state and the link should carry.
        val user = runBlocking { localization.loadLocalization("en"); users.getUser() }
        val model = SharePromoCodeViewModel(localization, AnalyticsTracker(), users, RiderSettingsRepository(appApi))
        model.dispatcher = navigator
        model.viewModelScope.launch { model.viewState().collect {} }

        // Polls up to 100 times, 50 ms apart, so for about five seconds, idling the main looper
        // each round so work queued on it runs. If the code never appears, the assert below fails.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (model.viewState().value.referralCode.isNotEmpty()) break
            Thread.sleep(50)
        }
        assertEquals(user.promoCode, model.viewState().value.referralCode)

        val context = RuntimeEnvironment.getApplication()
        // Runs one share and then takes the first command the navigator emits. A command other
        // than StartActivity fails the cast.
        fun shared(share: suspend () -> Unit): Intent = runBlocking {
            share()
            (navigator.commandFlow.first() as NavigationCommand.StartActivity).intent(context)
        }
        val other = shared { model.shareViaOther() }
        assertEquals(Intent.ACTION_SEND, other.action)
        // Only the first name of the registered "Ed Hale" goes into the text, followed by the link
        // built from the promo code.
        assertEquals("Ed invites you to ride: https://riders.example/invite/${user.promoCode}", other.getStringExtra(Intent.EXTRA_TEXT))
        // The SMS goes through the referral settings, which the settings answer carries.
        val sms = shared { model.shareViaSms() }
        assertEquals("smsto:", sms.dataString)
        assertEquals("Ed invites you to ride: 3 free rides", sms.getStringExtra("sms_body"))
    }
}
