/*
 * Builds a screen that shows the user's referral code and offers four ways to share it.
 * SharePromoCodeScreen collects localization and view state from the view model. It passes plain
 * strings and callbacks into the stateless SharePromoCodeContent, which stacks an illustration, a
 * header, the code, a description, a row of share icons and an info line. Taps travel back up
 * through the callbacks, and each one launches the matching view-model share call in a coroutine
 * scope tied to this composition. The smaller composables hold no state and only fix text styling,
 * padding and images.
 */
package tormevan.app.ui.screens.sahrepromocode

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.localization.Localization
import app.theme.content.ColorPalette
import app.theme.content.LocalAppColorPalette
import common.SystemBarColor as SetSystemBarsColor
import app.ui.base.rememberImageResource
import components.TopBar as SharePromoCodeTopBar
import modifiers.navigationInsetsPadding as contentModifier
import app.ui.navigation.NavigationCommand
import dunaroll.app.R
import kotlinx.coroutines.launch
import androidx.compose.foundation.clickable as consumeAllPointers

/**
 * Stateless layout: every string and action comes from parameters, so it can be composed with
 * fixed values and no view model. Text is looked up from the given Localization by key on each
 * composition.
 */
@Composable
fun SharePromoCodeContent(
    localization: Localization,
    onBackClick: () -> Unit,
    referralCode: String,
    onShareByFacebookClick: () -> Unit,
    onShareBySmsClick: () -> Unit,
    onShareByEmailClick: () -> Unit,
    onMoreClick: () -> Unit
) {
    Surface(modifier = Modifier.fillMaxSize(), color = Color.White) {
        Column {
            // The top bar's title comes from the "free.ride.title" key, and its back arrow
            // forwards straight to onBackClick.
            SharePromoCodeTopBar(
                title = localization.rememberImageResource("free.ride.title").value,
                onBackClick = onBackClick
            )
            // The scrolling column holds everything below the top bar, so tall content scrolls
            // while the top bar stays in place. contentModifier adds the navigation-insets padding
            // so the last items are not hidden behind the navigation bar.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .contentModifier(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.weight(1f))
                // The icon and header get 24dp side padding, but the code box sits outside it so
                // its tinted background spans the full width.
                Column(modifier = Modifier.padding(horizontal = 24.dp)) {
                    FreeRideIcon()
                    ShareHeaderText(localization.rememberImageResource("share.title").value)
                }
                PromoTitleText(text = referralCode)
                Column(modifier = Modifier.padding(horizontal = 24.dp)) {
                    DescriptionText(localization.rememberImageResource("share.description").value)
                    ShareButtonsRow(
                        onShareByFacebookClick = onShareByFacebookClick,
                        onShareBySmsClick = onShareBySmsClick,
                        onShareByEmailClick = onShareByEmailClick,
                        onMoreClick = onMoreClick
                    )
                    AdditionalInfoText(localization.rememberImageResource("share.additional.info").value)
                }
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}

/**
 * Stateful entry point: it wires SharePromoCodeViewModel, provided by Hilt by default, to
 * SharePromoCodeContent.
 */
@Composable
fun SharePromoCodeScreen(viewModel: SharePromoCodeViewModel = hiltViewModel()) {
    // Both values are observed as Compose state, so a new localization or referral code in the
    // view model recomposes the content with the new text.
    val localization = viewModel.referralRepository.localization.collectAsState()
    val state = viewModel.viewState().collectAsState()
    val context = LocalContext.current
    // Coroutines launched here are cancelled when the screen leaves composition, so a share call
    // still running at that point is stopped.
    val scope = rememberCoroutineScope()

    SharePromoCodeContent(
        localization = localization.value,
        onBackClick = {
            viewModel.navigator().sendEvent(
                NavigationCommand.PopBackStackUpTo("sharePromoCodeRoute", true)
            )
        },
        referralCode = state.value.referralCode,
        onShareByFacebookClick = {
            scope.launch { viewModel.shareViaFacebook(context) }
        },
        onShareBySmsClick = {
            scope.launch { viewModel.shareViaSms() }
        },
        onShareByEmailClick = {
            scope.launch { viewModel.shareViaEmail() }
        },
        onMoreClick = {
            scope.launch { viewModel.shareViaOther() }
        }
    )
    // This runs after the content on every composition and sets the system bar color to
    // transparent, passing true as the second argument.
    SetSystemBarsColor(Color.Transparent, true)
}

@Composable
fun FreeRideIcon() {
    Image(
        painter = painterResource(id = R.drawable.ic_free_ride),
        contentDescription = null,
        modifier = Modifier.fillMaxWidth(),
        alignment = Alignment.Center
    )
}

/**
 * The referral code is drawn in the palette's primary color over the same color at 10% alpha,
 * inside a fixed 60dp-tall, full-width box. With maxLines = 1, a code too long for one line will
 * not wrap.
 */
@Composable
fun PromoTitleText(text: String) {
    // This box reads its colors from the LocalAppColorPalette composition local, while the other
    // texts take theirs from the ColorPalette object.
    Box(
        modifier = Modifier
            .padding(top = 40.dp)
            .fillMaxWidth()
            .height(60.dp)
            .background(LocalAppColorPalette.current.primary.copy(alpha = 0.1f)),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = LocalAppColorPalette.current.primary,
            fontSize = 24.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
            maxLines = 1,
            style = MaterialTheme.typography.body1
        )
    }
}

/**
 * This is the bottom text: 14sp secondary-colored text with 20dp of bottom padding, which keeps a
 * gap below it at the end of the scroll.
 */
@Composable
fun AdditionalInfoText(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp, bottom = 20.dp),
        color = ColorPalette.textSecondary,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
        lineHeight = 19.sp,
        style = MaterialTheme.typography.body1
    )
}

@Composable
fun DescriptionText(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp),
        color = ColorPalette.textPrimary,
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
        lineHeight = 24.sp,
        style = MaterialTheme.typography.body1
    )
}

/**
 * This row lays out four tappable share icons, centered horizontally, in the order Facebook, SMS,
 * email and more.
 */
@Composable
fun ShareButtonsRow(
    onShareByFacebookClick: () -> Unit,
    onShareBySmsClick: () -> Unit,
    onShareByEmailClick: () -> Unit,
    onMoreClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 40.dp),
        horizontalArrangement = Arrangement.Center
    ) {
        // consumeAllPointers is Compose's clickable under an import alias. Because it comes before
        // padding, the 7dp side padding is inside the tap area, so neighbouring icons are 14dp
        // apart and that gap still responds to taps.
        Image(
            painter = painterResource(id = R.drawable.ic_fb_icon),
            contentDescription = null,
            modifier = Modifier
                .consumeAllPointers { onShareByFacebookClick() }
                .padding(start = 7.dp, end = 7.dp),
            alignment = Alignment.Center
        )
        Image(
            painter = painterResource(id = R.drawable.ic_sms_icon),
            contentDescription = null,
            modifier = Modifier
                .consumeAllPointers { onShareBySmsClick() }
                .padding(start = 7.dp, end = 7.dp),
            alignment = Alignment.Center
        )
        Image(
            painter = painterResource(id = R.drawable.ic_email_icon),
            contentDescription = null,
            modifier = Modifier
                .consumeAllPointers { onShareByEmailClick() }
                .padding(start = 7.dp, end = 7.dp),
            alignment = Alignment.Center
        )
        Image(
            painter = painterResource(id = R.drawable.ic_more_icon),
            contentDescription = null,
            modifier = Modifier
                .consumeAllPointers { onMoreClick() }
                .padding(start = 7.dp, end = 7.dp),
            alignment = Alignment.Center
        )
    }
}

/**
 * This header is 24sp semibold centered text with 40dp of space above it, separating it from the
 * illustration.
 */
@Composable
fun ShareHeaderText(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 40.dp),
        color = ColorPalette.textPrimary,
        fontSize = 24.sp,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center,
        lineHeight = 24.sp,
        style = MaterialTheme.typography.body1
    )
}
