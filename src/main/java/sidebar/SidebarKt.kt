/*
 * Builds the app's side navigation drawer in Jetpack Compose. SidebarContent collects the
 * localization, rider settings, user and preferences flows from SidebarViewModel. It passes plain
 * values and navigation callbacks to SidebarMenu, which never touches the view model. SidebarMenu
 * draws, from top to bottom, a status-bar scrim, the SidebarHeader logo and slogan, a column of
 * MenuItem rows and an optional FreeRidesButton. Which rows appear depends on the rider-settings
 * feature flags, the service type and the user's fleets. Most callbacks call onDismiss before
 * navigating; the wallet and subscriptions callbacks instead pass onDismiss into a lambda given to
 * the action handler.
 */
package sidebar

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.navOptions
import coil.compose.AsyncImage
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.squareup.moshi.Moshi
import common.appColors
import common.encodeArgument
import components.StyledText
import dunaroll.app.R
import app.ui.fleetselect.EnableFlagLambda
import app.localization.Localization
import loyalty.LoyaltyPopUpInclusive
import app.ui.navigation.NavigationCommand
import app.profile.compose.EnableFlagSetter
import tormevan.app.data.user.Fleet
import tormevan.app.ui.screens.ridehistorylist.RideHistoryListArgs
import tormevan.app.ui.screens.sidebar.SidebarViewModel
import tormevan.app.ui.screens.support.SupportArgs
import tormevan.core.extensions.clickableModifier
import valtalor.ConfigEnabler
import promocode.SetFlagTrue
import strings.localizedState
import support.supportRoute
import theme.LocalAtomColors

/**
 * A clickable drawer row with an icon, a one-line title, an optional badge at the end and an
 * optional subtitle underneath. The badge appears only when both badge and badgeText are non-null.
 * The number only picks the colour and the text is what is shown. For example, balance -2.5 gives
 * the negative colour, while 0 or 3.0 give the positive colour.
 */
@Composable
fun MenuItem(
    title: String,
    subtitle: String? = null,
    @DrawableRes iconRes: Int,
    onClick: () -> Unit,
    badge: Float? = null,
    badgeText: String? = null,
) {
    // The whole column is the click target. The 56dp minimum height holds even when the 16dp
    // vertical padding plus a 24dp line would be smaller, such as when the title is empty.
    Column(
        modifier = Modifier
            .clickableModifier { onClick() }
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 16.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = appColors().iconTint,
            )
            // weight(1f) gives the title all width left over after the icon and the badge. This
            // pushes the badge to the end edge, and a long title is cut to one line instead of
            // squeezing the badge.
            StyledText(
                title,
                modifier = Modifier.padding(start = 12.dp).weight(1f),
                color = appColors().text,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 24.sp,
                maxLines = 1,
                style = MaterialTheme.typography.headlineMedium,
            )
            // Both values are required because a null badge has no sign to choose a colour from,
            // and a null badgeText has nothing to display.
            if (badge != null && badgeText != null) {
                StyledText(
                    badgeText,
                    modifier = Modifier.padding(start = 8.dp),
                    color = if (badge >= 0f) appColors().positive else appColors().negative,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 24.sp,
                    maxLines = 1,
                    style = MaterialTheme.typography.headlineMedium,
                )
            }
        }
        if (!subtitle.isNullOrEmpty()) {
            // The 36dp start padding equals the 24dp icon plus the title's 12dp start padding, so
            // the subtitle lines up under the title text. The -3dp offset pulls it closer to the
            // title line.
            StyledText(
                subtitle,
                modifier = Modifier.padding(start = 36.dp).offset(y = (-3).dp),
                color = appColors().text.copy(alpha = 0.5f),
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 24.sp,
                maxLines = 1,
                style = MaterialTheme.typography.headlineMedium,
            )
        }
    }
}

/**
 * A full-width accent bar at the foot of the drawer. The background is applied before
 * navigationBarsPadding, so the accent colour fills the area behind the navigation bar. The click
 * area and content start inside that inset.
 */
@Composable
fun FreeRidesButton(
    text: String,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .background(LocalAtomColors.current.accent)
            .navigationBarsPadding()
            .clickable { onClick() }
            .heightIn(min = 55.dp)
            .padding(start = 24.dp, top = 14.dp, end = 24.dp, bottom = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Text and icon share onAccent so both contrast with the accent background.
        val contentColor = LocalAtomColors.current.onAccent
        // The weighted, centred text is centred in the space left of the icon, not across the
        // whole bar.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = contentColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
            maxLines = 1,
            style = MaterialTheme.typography.headlineMedium,
        )
        Icon(
            painter = painterResource(R.drawable.ic_get_free_riders),
            contentDescription = null,
            tint = contentColor,
        )
    }
}

/**
 * Shows the remote logo only when logoUrl is non-empty and logoHeight is given. Otherwise it falls
 * back to the bundled logo at its dimension-resource height, so a URL without a height still shows
 * the bundled logo. The slogan from settings wins over the string resource. The slogan line is
 * dropped only when settings give none and the resource is empty.
 */
@Composable
fun SidebarHeader(
    slogan: String?,
    logoHeight: Int?,
    logoUrl: String?,
) {
    Column(
        modifier = Modifier.padding(start = 24.dp, top = 40.dp, end = 24.dp).fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (!logoUrl.isNullOrEmpty() && logoHeight != null) {
            // logoHeight is read as dp, so a setting of 40 gives a 40.dp-tall image.
            AsyncImage(
                model = logoUrl,
                contentDescription = null,
                modifier = Modifier.height(logoHeight.dp),
            )
        } else {
            Image(
                painter = painterResource(R.drawable.ic_sidebar_logo),
                contentDescription = null,
                modifier = Modifier.height(dimensionResource(R.dimen.slidebar_logo_height)),
            )
        }
        val defaultSlogan = stringResource(R.string.slidebar_slogan)
        if (slogan != null || defaultSlogan.isNotEmpty()) {
            Text(
                text = slogan ?: defaultSlogan,
                modifier = Modifier.padding(top = 5.dp),
                color = LocalAtomColors.current.secondaryText,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                lineHeight = 19.sp,
                maxLines = 1,
                style = MaterialTheme.typography.headlineMedium,
            )
        }
    }
}

@Composable
fun SidebarContent(
    model: SidebarViewModel,
    onDismiss: () -> Unit,
    serviceType: String,
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED. The first
    // three calls take no initial value, which the library allows only for StateFlow. The
    // preferences flow needs an explicit null start value, so preferences?.fleetId is null until
    // it emits.
    val localization by model.localizationRepository.localization.collectAsStateWithLifecycle()
    val riderSettings by model.settingsRepository.observeSettings().collectAsStateWithLifecycle()
    val user by model.userRepository.user.collectAsStateWithLifecycle()
    val preferences by model.preferencesRepository.preferences.collectAsStateWithLifecycle(initialValue = null)

    // Until rider settings load, every feature flag defaults to false, so the free-rides,
    // subscriptions and loyalty entries stay hidden. The history callback builds its route from
    // RideHistoryListArgs serialized to JSON with Moshi. It first rewrites "%" to "%25" and then
    // "+" to "%2B", passes the result through encodeArgument and puts it in place of the
    // placeholder. The order matters: escaping "+" first would let the later "%" pass
    // double-escape it to "%252B".
    SidebarMenu(
        localization = localization,
        onInviteFriend = {
            onDismiss()
            model.navigator.navigate(
                NavigationCommand.NavigateTo("sharePromoCodeRoute", navOptions(SetFlagTrue))
            )
        },
        slogan = riderSettings?.sidebarSlogan,
        logoHeight = riderSettings?.sidebarLogoHeight,
        logoUrl = riderSettings?.sidebarLogoUrl,
        isFreeRidesEnabled = riderSettings?.isFreeRidesEnabled ?: false,
        isSubscriptionEnabled = riderSettings?.isSubscriptionEnabled ?: false,
        isLoyaltyEnabled = riderSettings?.isLoyaltyEnabled ?: false,
        balance = user?.balance,
        balanceText = user?.balanceText,
        onWallet = {
            model.actionHandler.handle(WalletNavLambda(serviceType, onDismiss, model))
        },
        onSubscriptions = {
            model.actionHandler.handle(SubscriptionsNavLambda(onDismiss, model))
        },
        onLoyaltyProgram = {
            onDismiss()
            model.navigator.navigate(
                NavigationCommand.NavigateTo("loyaltyRoute", navOptions(LoyaltyPopUpInclusive))
            )
        },
        onHistory = {
            onDismiss()
            val args = RideHistoryListArgs(serviceType)
            val json = Moshi.Builder().build().adapter(RideHistoryListArgs::class.java).toJson(args)
            val route = "rideHistoryListRoute/{argumentPlaceholder}".replace(
                "{argumentPlaceholder}",
                encodeArgument(json.replace("%", "%25").replace("+", "%2B")),
            )
            model.navigator.navigate(NavigationCommand.NavigateTo(route, navOptions(ConfigEnabler)))
        },
        onSupport = {
            onDismiss()
            model.navigator.navigate(supportRoute(SupportArgs(serviceType)))
        },
        onProfile = {
            onDismiss()
            model.navigator.navigate(
                NavigationCommand.NavigateTo("profileRoute", navOptions(EnableFlagSetter))
            )
        },
        onFleetChange = {
            onDismiss()
            model.navigator.navigate(
                NavigationCommand.NavigateTo("selectFleetRoute", navOptions(EnableFlagLambda))
            )
        },
        fleets = user?.fleets,
        selectedFleetId = preferences?.fleetId,
        serviceType = serviceType,
    )
}

/**
 * Stateless layout of the drawer: every value and callback comes in as a parameter, so it can be
 * previewed or tested without a view model. Entries that need serviceType "SHARING" are hidden
 * when serviceType is null or any other value.
 */
@Composable
fun SidebarMenu(
    localization: Localization,
    onInviteFriend: () -> Unit,
    slogan: String?,
    logoHeight: Int?,
    logoUrl: String?,
    isFreeRidesEnabled: Boolean,
    isSubscriptionEnabled: Boolean,
    isLoyaltyEnabled: Boolean,
    balance: Float?,
    balanceText: String?,
    onWallet: () -> Unit,
    onSubscriptions: () -> Unit,
    onLoyaltyProgram: () -> Unit,
    onHistory: () -> Unit,
    onSupport: () -> Unit,
    onProfile: () -> Unit,
    onFleetChange: () -> Unit,
    fleets: List<Fleet>?,
    selectedFleetId: Int?,
    serviceType: String?,
) {
    // The drawer takes 80% of the available width, for example 320dp on a 400dp-wide window. It
    // fills the height and scrolls vertically when the entries do not fit.
    Column(
        modifier = Modifier
            .background(LocalAtomColors.current.menuBackground)
            .fillMaxWidth(0.8f)
            .fillMaxHeight()
            .verticalScroll(rememberScrollState()),
    ) {
        val density = LocalDensity.current
        // The status-bar top inset is read in pixels, converted to dp and given 8dp of extra room.
        // For example, a 24dp status bar gives a 32dp box.
        val statusBarHeight = with(density) { WindowInsets.statusBars.getTop(LocalDensity.current).toDp() } + 8.dp

        // Status bar area is darkened on light backgrounds unless the status bar icons are dark
        val isLightBackground = LocalAtomColors.current.menuBackground.luminance() > 0.5f
        val systemUiController = rememberSystemUiController()
        // The scrim is black at 40% alpha. In the transparent case the gradient draws nothing, but
        // the box still takes its height.
        val scrimColor = if (isLightBackground && !systemUiController.statusBarDarkContentEnabled) {
            Color.Black.copy(alpha = 0.4f)
        } else {
            Color.Transparent
        }
        // The empty box reserves the status-bar height so the header starts below the system bar.
        // Its vertical gradient fades the scrim from the top edge to transparent at the bottom of
        // the box.
        Box(
            modifier = Modifier
                .background(Brush.verticalGradient(listOf(scrimColor, Color.Transparent)))
                .height(statusBarHeight)
                .fillMaxWidth(),
        ) {}

        // The header is followed by a fixed 45dp gap before the first entry. The wallet entry
        // always shows and carries the user's balance as its badge.
        SidebarHeader(slogan, logoHeight, logoUrl)
        Spacer(Modifier.height(45.dp))

        // Wallet item
        MenuItem(
            title = localizedState(localization, "menu.wallet").value,
            iconRes = R.drawable.ic_wallet,
            onClick = onWallet,
            badge = balance,
            badgeText = balanceText,
        )

        // Loyalty program item
        if (isLoyaltyEnabled && serviceType == "SHARING") {
            // Loyalty and subscriptions need both their settings flag and the "SHARING" service
            // type. History, support and profile are shown unconditionally.
            MenuItem(
                title = localization.get("menu.loyalty"),
                iconRes = R.drawable.hart,
                onClick = onLoyaltyProgram,
            )
        }

        // Subscriptions item
        if (isSubscriptionEnabled && serviceType == "SHARING") {
            MenuItem(
                title = localization.get("menu.subscription"),
                iconRes = R.drawable.subscriptions,
                onClick = onSubscriptions,
            )
        }

        // Ride history item
        MenuItem(
            title = localization.get("menu.ride.history"),
            iconRes = R.drawable.ic_history,
            onClick = onHistory,
        )

        // Support item
        MenuItem(
            title = localization.get("menu.support"),
            iconRes = R.drawable.ic_support,
            onClick = onSupport,
        )

        // Profile item
        MenuItem(
            title = localization.get("menu.profile"),
            iconRes = R.drawable.ic_profile,
            onClick = onProfile,
        )

        // Fleet selection item
        if (serviceType == "SHARING" && !fleets.isNullOrEmpty()) {
            // Keyed on fleets and selectedFleetId, so the name is looked up again only when either
            // changes. If no fleet has the selected id, including before preferences emit, the
            // subtitle is empty and MenuItem leaves it out.
            val fleetName = remember(fleets, selectedFleetId) {
                fleets.firstOrNull { it.id == selectedFleetId }?.name ?: ""
            }
            MenuItem(
                title = localization.get("menu.fleet"),
                subtitle = fleetName,
                iconRes = R.drawable.ic_fleet,
                onClick = onFleetChange,
            )
        }

        Spacer(Modifier.weight(1f))

        // Free rides button
        if (isFreeRidesEnabled) {
            // Shown only when the free-rides flag is on. Its label comes through localizedState
            // rather than localization.get, and tapping it calls onInviteFriend, which closes the
            // drawer and opens the share-promo-code route.
            FreeRidesButton(localizedState(localization, "get.free.rides").value, onInviteFriend)
        }
    }
}
