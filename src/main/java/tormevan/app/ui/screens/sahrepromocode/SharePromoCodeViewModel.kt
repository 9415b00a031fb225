package tormevan.app.ui.screens.sahrepromocode

import aa.e_2
import aa.f_2
import analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.onesignal.z3_2
import app.ui.base.Container
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import localization.WidgetLocalization
import app.ui.navigation.NavigationCommand
import app.data.localization.RiderAppRepositoryImpl
import app.data.localization.RiderSettingsRepository
import tormevan.app.data.app.RiderSettings
import tormevan.app.data.user.User
import textformat.formatArgs
import user.UserRepositoryImpl
import viewmodel.BaseViewModel

class SharePromoCodeViewModel(
    private val referralRepository: RiderAppRepositoryImpl,
    private val analytics: AnalyticsTracker,
    private val userRepository: UserRepositoryImpl,
    private val settings: RiderSettingsRepository,
) : BaseViewModel<SharePromoCodeViewModel.ViewState>() {

    data class ViewState(
        val title: String = "",
        val shareTitle: String = "",
        val shareDescription: String = "",
        val referralCode: String = "",
        val shareAdditionalInfo: String = "",
        val dialog: Any? = null
    ) : Container.State {
        override fun toString(): String =
            "FreeRideViewState(title=$title, shareTitle=$shareTitle, shareDescription=$shareDescription, " +
                "referralCode=$referralCode, shareAdditionalInfo=$shareAdditionalInfo, dialog=$dialog)"
    }

    init {
        z3_2.e("invite")
    }

    override val state: Container<ViewState> = Container(
        viewModelScope,
        ViewState(),
        { context -> CoroutineScope(context).launch { SharePromoCodeStartupEffect() } }
    )

    private suspend fun SharePromoCodeStartupEffect() {
    }

    suspend fun onShareByEmailClick() {
        val riderSettings = settings.getSettings().filterNotNull().first()
        // Without referral settings the click ends here, and no share screen opens.
        if (riderSettings.referralSettings == null) return
        // first() suspends until the localization list is non-empty, so a click made before the
        // strings load waits rather than sending blank text.
        val emailContent = referralRepository.getLocalization()
            .filter { it.list.isNotEmpty() }
            .first()
        // Suspends until a user is available; no effect is posted before then.
        val user = userRepository.user.filterNotNull().first()

        effects().postEffect(
            NavigationCommand.StartActivity(EmailIntentFactory(emailContent, user, riderSettings))
        )
    }

    suspend fun onShareByFacebookClick(): f_2 {
        val shareLinkContent = f_2.a_2()

        // A failure reading the user or parsing the link is reported and swallowed, so the share
        // content is still built, with no link but with the hashtag.
        try {
            val user = userRepository.user.filterNotNull().first()
            shareLinkContent.a = Uri.parse(user.shortLink)

        } catch (error: Exception) {
            p00.a_2.a.c(error)
            ph.d_2.a().c(error)
        }

        val hashtagBuilder = e_2.a_2()
        // Suspends until settings are available, even when the link step above failed.
        hashtagBuilder.a = settings.getSettings().filterNotNull().first().shareHashtag
        shareLinkContent.f = e_2(hashtagBuilder)

        return f_2(shareLinkContent)
    }

    suspend fun onShareBySmsClick() {
        val riderSettings = settings.getSettings().filterNotNull().first()
        if (riderSettings.referralSettings == null) return

        val smsContent = referralRepository.getLocalization()
            .filter { it.list.isNotEmpty() }
            .first()
        val user = userRepository.user.filterNotNull().first()

        effects().postEffect(
            NavigationCommand.StartActivity(SmsIntentFactory(smsContent, user, riderSettings))
        )
    }

    suspend fun onShareByOtherClick() {
        val otherContent = referralRepository.getLocalization()
            .filter { it.list.isNotEmpty() }
            .first()
        val user = userRepository.user.filterNotNull().first()

        val otherIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(
                Intent.EXTRA_TEXT,
                otherContent["share.other.option"].formatArgs(user.firstName, user.shortLink ?: "")
            )
        }

        effects().postEffect(NavigationCommand.StartActivity(OtherIntentProvider(otherIntent)))
    }

    /**
     * Returns the same prebuilt intent for every context it is given.
     */
    class OtherIntentProvider(private val intent: Intent) : (Context) -> Intent {
        override fun invoke(context: Context) = intent
    }

    private class SmsIntentFactory(
        private val localization: WidgetLocalization,
        private val user: User,
        private val settings: RiderSettings
    ) : (Context) -> Intent {
        override fun invoke(context: Context) = Intent(Intent.ACTION_SENDTO).apply {
            // The bare "smsto:" scheme limits the chooser to SMS apps and leaves the recipient for
            // the user to pick.
            data = Uri.parse("smsto:")
            putExtra(
                "sms_body",
                localization["share.sms"]
                    .formatArgs(user.firstName, settings.referralSettings)
            )
            // Android requires this flag when an activity is started from a non-Activity context,
            // and the factory may receive any Context.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
    }

    private class EmailIntentFactory(
        private val localization: WidgetLocalization,
        private val user: User,
        private val settings: RiderSettings
    ) : (Context) -> Intent {
        override fun invoke(context: Context) = Intent(Intent.ACTION_SENDTO).apply {
            // The bare "mailto:" scheme limits handlers to email apps and leaves the recipient
            // empty.
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_SUBJECT, localization["share.email.subject"])
            putExtra(
                Intent.EXTRA_TEXT,
                localization["share.email.body"]
                    .formatArgs(user.firstName, settings.referralSettings)
            )
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
    }

}
