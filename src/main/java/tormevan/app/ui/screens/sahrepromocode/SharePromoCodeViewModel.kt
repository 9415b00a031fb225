/*
 * Builds the content for sharing a rider's referral code by email, SMS, Facebook or a generic send
 * chooser. The click handlers suspend until the data they need is available, taking the first
 * non-null or non-empty emission of the settings, localization and user flows. They then either
 * return Facebook link content or send a StartActivity navigation event through the dispatcher.
 * The email and SMS paths do nothing when the settings carry no referral settings. The intents are
 * built by small (Context) -> Intent classes that capture the loaded texts, user and settings.
 */
package tormevan.app.ui.screens.sahrepromocode

import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.onesignal.OneSignal
import app.ui.base.Container
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import telemetry.Telemetry
import timber.log.Timber
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.localization.Localization as WidgetLocalization
import app.ui.navigation.NavigationCommand
import app.data.localization.RiderAppRepositoryImpl
import app.data.localization.RiderSettingsRepository
import tormevan.app.data.app.RiderSettings
import tormevan.app.data.user.User
import app.flow.formatSafely as formatArgs
import user.UserRepositoryImpl
import viewmodel.BaseViewModel

class SharePromoCodeViewModel(
    val referralRepository: RiderAppRepositoryImpl,
    private val analytics: AnalyticsTracker,
    val userRepository: UserRepositoryImpl,
    private val settings: RiderSettingsRepository,
) : BaseViewModel<SharePromoCodeViewModel.ViewState>() {

    /**
     * Screen state held by the Container; every text field starts as an empty string and dialog
     * starts as null.
     */
    data class ViewState(
        val title: String = "",
        val shareTitle: String = "",
        val shareDescription: String = "",
        val referralCode: String = "",
        val shareAdditionalInfo: String = "",
        val dialog: Any? = null
    ) : Container.ContainerState {
        override fun toString(): String =
            "FreeRideViewState(title=$title, shareTitle=$shareTitle, shareDescription=$shareDescription, " +
                "referralCode=$referralCode, shareAdditionalInfo=$shareAdditionalInfo, dialog=$dialog)"
    }

    init {
        // Runs once per ViewModel instance, so the "invite" outcome is sent each time this
        // ViewModel is created, before any share action.
        OneSignal.sendOutcome("invite")
    }

    /**
     * The third argument launches the startup effect in a new scope built from the context it
     * receives, so the effect runs under that context's job and dispatcher.
     */
    override val state: Container<ViewState> = Container(
        viewModelScope,
        ViewState(),
        { context -> CoroutineScope(context).launch { SharePromoCodeStartupEffect() } }
    )

    private suspend fun SharePromoCodeStartupEffect() {
        // Wraps the caller's current coroutine context in a scope so the effect runs under the
        // same job; both other arguments are passed as null.
        SharePromoCodeStartupEffect(this, null).invoke(CoroutineScope(currentCoroutineContext()), null)
    }

    suspend fun shareViaFacebook(context: Context) = ShowShareDialogJob(this, context)()

    suspend fun shareViaSms() = RefreshPromoCodeJob(this)()

    suspend fun shareViaEmail() = ClearPromoCodeJob(this)()

    suspend fun shareViaOther() = ReloadPromoCodeJob(this)()

    suspend fun onShareByEmailClick() {
        // Without referral settings there is nothing to put in the message, so the method returns
        // without navigating.
        val riderSettings = settings.riderSettings().filterNotNull().first()
        if (riderSettings.referralSettings == null) return
        // Skips localization emissions whose texts are empty, so the lookups in the factory run
        // against loaded strings.
        val emailContent = referralRepository.localization()
            .filter { it.texts.isNotEmpty() }
            .first()
        val user = userRepository.user.filterNotNull().first()

        // The factory is sent instead of a finished Intent, so the Context is supplied later, when
        // the activity is started.
        dispatcher.sendEvent(
            NavigationCommand.StartActivity(EmailIntentFactory(emailContent, user, riderSettings))
        )
    }

    suspend fun onShareByFacebookClick(): ShareLinkContent {
        val shareLinkContent = ShareLinkContent.Builder()

        // A failure reading the user is logged and recorded, and the content is still built, just
        // without a content URL.
        try {
            val user = userRepository.user.filterNotNull().first()
            shareLinkContent.setContentUrl(Uri.parse(user.shortLink))

        } catch (error: Exception) {
            Timber.e(error)
            Telemetry.getInstance().recordException(error)
        }

        val hashtagBuilder = ShareHashtag.Builder()
        // This wait is outside the try, so an exception here propagates to the caller instead of
        // being logged.
        hashtagBuilder.setHashtag(settings.riderSettings().filterNotNull().first().shareHashtag)
        shareLinkContent.setShareHashtag(hashtagBuilder.build())

        return shareLinkContent.build()
    }

    suspend fun onShareBySmsClick() {
        val riderSettings = settings.riderSettings().filterNotNull().first()
        if (riderSettings.referralSettings == null) return

        val smsContent = referralRepository.localization()
            .filter { it.texts.isNotEmpty() }
            .first()
        val user = userRepository.user.filterNotNull().first()

        dispatcher.sendEvent(
            NavigationCommand.StartActivity(SmsIntentFactory(smsContent, user, riderSettings))
        )
    }

    suspend fun onShareByOtherClick() {
        val otherContent = referralRepository.localization()
            .filter { it.texts.isNotEmpty() }
            .first()
        val user = userRepository.user.filterNotNull().first()

        // Unlike email and SMS, this path has no referral-settings check. A user without a short
        // link still gets a message, with the missing link formatted as an empty string.
        val otherIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(
                Intent.EXTRA_TEXT,
                otherContent["share.other.option"].formatArgs(user.firstName, user.shortLink ?: "")
            )
        }

        dispatcher.sendEvent(NavigationCommand.StartActivity(OtherIntentProvider(otherIntent)))
    }

    /**
     * Returns the same prebuilt Intent on every call and ignores the Context.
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
            // smsto: with no number leaves the recipient for the user to choose in the SMS app.
            data = Uri.parse("smsto:")
            putExtra(
                "sms_body",
                localization["share.sms"]
                    .formatArgs(user.firstName, settings.referralSettings)
            )
            // NEW_TASK lets the intent be started from a Context that is not an Activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
    }

    private class EmailIntentFactory(
        private val localization: WidgetLocalization,
        private val user: User,
        private val settings: RiderSettings
    ) : (Context) -> Intent {
        override fun invoke(context: Context) = Intent(Intent.ACTION_SENDTO).apply {
            // mailto: restricts the target to email apps.
            data = Uri.parse("mailto:")
            // The subject is the raw localized string, while the body below is formatted with the
            // first name and referral settings.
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
