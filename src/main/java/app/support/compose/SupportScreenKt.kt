/*
 * Renders a list of support options and acts on the one the user picks. SupportScreen collects
 * localization and the item list from the view model as lifecycle-aware state and hands them to
 * SupportContent, whose selection callback branches on the item's runtime subtype: tutorial and
 * most web items navigate through the view model's dispatcher, while messenger links, email and
 * call items start external activities and chat opens a chat provider. SupportContent keeps only
 * displayable items and hides chat ones when no chat provider is enabled, drawing each through
 * SupportItem. IntercomSupport.isEnabled and SupportChatState.enabled are read both when filtering
 * and when handling a click. Failed activity launches are logged to Timber and Crashlytics, not
 * rethrown.
 */
package app.support.compose

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.navOptions
import app.chat.launch.ChatLauncher
import app.chat.launch.IntercomPresentAction
import app.chat.launch.IntercomSupport
import app.chat.launch.SupportChatState
import app.ui.base.ColoredButton as SystemBarsColor
import common.ScreenEffects
import common.rememberImageResource
import components.AppText
import components.TopBar
import app.bottomsheet.WheelDividers
import app.icons.SupportIcon
import app.localization.Localization
import modifiers.insetsPadding as screenInsetsPadding
import app.support.ChannelType
import support.SupportItem as DisplayableSupportItem
import support.SupportScreenItem as SupportScreenItemBase
import app.theme.TitleTextColor
import webview.webViewCommand
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dunaroll.app.R
import tormevan.app.data.support.CallSupportScreenItem
import tormevan.app.data.support.ChatSupportScreenItem
import tormevan.app.data.support.EmailSupportScreenItem
import tormevan.app.data.support.TutorialSupportScreenItem
import tormevan.app.data.support.WebSupportScreenItem
import tormevan.app.ui.screens.support.SupportViewModel
import tormevan.app.ui.screens.tutorial.TutorialArgs
import tormevan.app.ui.screens.webview.WebViewArgs
import tormevan.core.extensions.ShadowDrawLambda
import timber.log.Timber

/**
 * Main Support Screen displaying a list of support options.
 *
 * Presents tutorial, web, email, chat and call options to the user
 * through a unified interface. Handles item selection and navigation to
 * appropriate support flows.
 *
 * @param viewModel The view model managing support logic and state
 */
@Composable
fun SupportScreen(
    viewModel: SupportViewModel = hiltViewModel()
) {
    // The context is captured by the click lambda and used both to start activities and to query
    // the package manager.
    val context = LocalContext.current
    // Collected as state so the title and the email subject follow localization changes;
    // collection runs only while the lifecycle is at least started.
    val localization by viewModel.dialogController.localization.collectAsStateWithLifecycle()
    // The list may be null; SupportContent treats null the same as empty and shows the
    // placeholder.
    val supportItems by viewModel.supportState.collectAsStateWithLifecycle()

    // The trailing lambda is onItemSelected; any subtype not listed below reaches the else branch
    // and the click does nothing.
    SupportContent(
        localization,
        onBackButtonPressed = viewModel::onBackButtonPressed,
        items = supportItems
    ) { item ->
        when (item) {
            is TutorialSupportScreenItem -> {
                // Forwards controlFlow from this screen's own arguments into the tutorial route's
                // arguments.
                val command = app.tutorial.buildRoute(TutorialArgs(viewModel.args.controlFlow))
                viewModel.dispatcher.navigate(command)
            }
            is WebSupportScreenItem -> {
                val data = item.data
                if (data.url.startsWith("tg://")
                    || data.url.startsWith("whatsapp://")
                    || data.url.startsWith("viber://")
                ) {
                    try {
                        // If no installed app handles the scheme, the exception is logged and
                        // reported and the click has no visible effect.
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(data.url)))
                    } catch (e: ActivityNotFoundException) {
                        Timber.e(e)
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                } else {
                    // launchSingleTop keeps a second copy of the web view destination from being
                    // pushed when it is already on top of the back stack.
                    val command = webViewCommand(
                        WebViewArgs(data.url, data.title),
                        navOptions { launchSingleTop = true }
                    )
                    viewModel.dispatcher.navigate(command)
                }
            }
            is EmailSupportScreenItem -> {
                // EXTRA_EMAIL takes a String array, so the single address is wrapped in a
                // one-element array.
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_EMAIL, arrayOf(item.data.email))
                    // The subject is only set when a vehicle name exists, formatted as
                    // "<translated feedback.subject> - <name>", e.g. "Feedback - Car 12".
                    viewModel.args.vehicleName?.let { vehicleName ->
                        putExtra(
                            Intent.EXTRA_SUBJECT,
                            String.format("%s - %s", localization.translate("feedback.subject"), vehicleName)
                        )
                    }
                }

                // getPackageInfo throws NameNotFoundException for an absent package, so the catch
                // branch is what reports the app as not installed.
                val isGmailInstalled = try {
                    context.packageManager.getPackageInfo("com.google.android.gm", PackageManager.GET_ACTIVITIES)
                    true
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }

                if (isGmailInstalled) {
                    // With a package set, the chooser below only offers that app's matching
                    // activities.
                    intent.setPackage("com.google.android.gm")
                }

                try {
                    // The chooser lets the user pick the target; if nothing can handle it, the
                    // failure is logged and reported rather than crashing.
                    context.startActivity(Intent.createChooser(intent, "Send feedback..."))
                } catch (e: ActivityNotFoundException) {
                    Timber.e(e)
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            is ChatSupportScreenItem -> {
                // The user is read once at click time; with no user the chat click does nothing.
                val user = viewModel.user.value
                if (user != null) {
                    // Intercom wins when both providers are enabled; when neither is, the click
                    // does nothing.
                    if (IntercomSupport.isEnabled) {
                        IntercomSupport.present(IntercomPresentAction)
                    } else if (SupportChatState.enabled) {
                        // The chat state is started with the user before the launcher is invoked.
                        SupportChatState.start(user)
                        ChatLauncher(context).invoke()
                    }
                }
            }
            is CallSupportScreenItem -> {
                try {
                    // ACTION_DIAL only opens the dialer with the number filled in and places no
                    // call; NEW_TASK lets the activity start from a non-activity context.
                    val callIntent = Intent(Intent.ACTION_DIAL).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // The phone string is inserted as is, e.g. "123" becomes "tel:123".
                        data = Uri.parse("tel:${item.data.phone}")
                    }
                    context.startActivity(callIntent)
                } catch (e: Exception) {
                    Timber.e(e)
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            else -> {}
        }
    }
    // Applied after the content, setting the system bars colour to transparent.
    SystemBarsColor(Color.Transparent, true)
    ScreenEffects()
}

/**
 * Renders the content of the Support Screen with a list of selectable items.
 *
 * Displays support options with icons and titles below the top bar,
 * or a placeholder when there are no items.
 *
 * @param localization Localization instance for translated strings
 * @param onBackButtonPressed Callback for back button press
 * @param items List of support items to display
 * @param onItemSelected Callback when a support item is selected
 */
@Composable
fun SupportContent(
    localization: Localization,
    onBackButtonPressed: () -> Unit,
    items: List<SupportScreenItemBase>?,
    onItemSelected: (SupportScreenItemBase) -> Unit
) {
    // The white surface and top bar are drawn whether or not there are items.
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.White
    ) {
        Column {
            // Title text comes from the "support.title" localization key and is read afresh on
            // every recomposition.
            val title = rememberImageResource(localization, "support.title").value
            TopBar(title = title, onBackClick = onBackButtonPressed)

            // Both a null and an empty list take the placeholder branch.
            if (!items.isNullOrEmpty()) {
                // Scroll comes before the insets and bottom padding, so that padding sits inside
                // the scrolled content and moves with it.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .screenInsetsPadding()
                        .padding(bottom = 18.dp)
                ) {
                    // Leaves a 20dp gap above the first card.
                    Spacer(modifier = Modifier.size(20.dp))
                    // filterIsInstance drops any item that is not a displayable support item and
                    // keeps list order.
                    items.filterIsInstance<DisplayableSupportItem>().forEach { item ->
                        // Chat is only shown when a chat provider is available
                        if (item.type != ChannelType.Chat || IntercomSupport.isEnabled || SupportChatState.enabled) {
                            // ItemClickAction hands the item back to the selection handler in
                            // SupportScreen when the card is clicked.
                            SupportItem(item = item, onClick = ItemClickAction(onItemSelected, item))
                        }
                    }
                }
            } else {
                // The placeholder column is padded for insets but does not scroll.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .screenInsetsPadding()
                ) {
                    WheelDividers()
                }
            }
        }
    }
}

/**
 * Individual support item card displayed in the list.
 *
 * Features icon and title, and reacts to clicks.
 *
 * @param item Support item data containing icon, title, and color
 * @param onClick Callback when the item is clicked
 */
@Composable
fun SupportItem(
    item: DisplayableSupportItem,
    onClick: () -> Unit
) {
    // Below API 28 the card uses Modifier.shadow with 2dp elevation; from 28 on the shadow is
    // drawn behind the card by ShadowDrawLambda with fixed parameters.
    val elevationModifier = if (Build.VERSION.SDK_INT < 28) {
        Modifier.shadow(elevation = 2.dp, shape = RoundedCornerShape(18.dp))
    } else {
        Modifier.drawBehind(ShadowDrawLambda(22, 0, 4, 0.1f, Color.Black))
    }

    // The wrapper is recreated only when an onClick that is not equal to the previous one arrives.
    val clickAction = remember(onClick) { ClickCallbackWrapper(onClick) }

    // Modifier order matters: the outer padding forms 20dp side margins outside the card, the
    // shadow is drawn before clipping so it stays visible, clickable follows the clip so its
    // ripple keeps the rounded shape, and the inner padding spaces the icon and text.
    Row(
        modifier = Modifier
            .padding(start = 20.dp, top = 6.dp, end = 20.dp, bottom = 6.dp)
            .defaultMinSize(minHeight = 64.dp)
            .then(elevationModifier)
            .clip(RoundedCornerShape(18.dp))
            .background(Color.White)
            .clickable(onClick = clickAction)
            .padding(start = 18.dp, top = 21.dp, end = 18.dp, bottom = 21.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Find matching resource icon
        val supportIcon = SupportIcon.values().firstOrNull { it.key == item.icon }
        // An icon key with no matching SupportIcon falls back to SupportIcon.unknown; if that has
        // no resource either, R.drawable.help is used below.
        val iconRes = (supportIcon ?: SupportIcon.unknown).iconRes

        // iconTint must be a hex colour without the leading "#", e.g. "FF0000" gives red;
        // parseColor throws on anything else.
        Icon(
            painter = painterResource(iconRes ?: R.drawable.help),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = Color(android.graphics.Color.parseColor("#" + item.iconTint))
        )

        // The title is limited to a single line.
        AppText(
            text = item.title,
            modifier = Modifier.padding(start = 15.dp),
            color = TitleTextColor,
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = (-0.41).sp,
            lineHeight = 22.sp,
            maxLines = 1,
            style = MaterialTheme.typography.h5
        )
    }
}
