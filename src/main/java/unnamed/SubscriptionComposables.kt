/*
 * Compose UI for a subscription purchase screen: it shows the available plans, the chosen area,
 * plan details, FAQ and purchase actions, and dialogs driven by a view model. SubscriptionScreen
 * collects the view model's flows and passes plain values and callbacks to
 * renderSubscriptionScreen, which has no view model of its own. That function wraps the page in a
 * modal bottom sheet for choosing an area, and picks a loading, empty or full layout from the
 * response. The full layout stacks the area row, the plan cards, renderSubscriptionBody and the
 * purchase button. The shared helpers draw rows, cards and a summary line with inline vehicle
 * icons.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.localization.Localization
import app.theme.content.CardBackgroundColor
import app.theme.content.DescriptionTextColor
import app.theme.content.DividerColor
import app.theme.content.LocalAppColorPalette
import app.theme.content.PlaceholderTextColor
import app.theme.content.PrimaryTextColor
import app.theme.content.SecondaryTextColor
import app.subscriptions.SubscriptionAreaList as AreaSelectionSheet
import common.ScreenEffects as CommonScreenEffects
import app.ui.base.ColoredButton
import translation.rememberLocalizedString
import app.bottomsheet.AppModalBottomSheetLayout
import components.AppButton
import components.AppText
import app.bottomsheet.ListItemImpl as DialogItem
import purchasesuccess.PurchaseSuccessScreen as SubscriptionPurchaseSuccessDialog
import app.subscriptions.validfor.renderValidFor as ValidForDialog
import cz.ValidInScreen as ValidInDialog
import dunaroll.app.R
import kotlinx.coroutines.launch
import tormevan.app.data.subscription.Subscription
import tormevan.app.data.subscription.SubscriptionsResponse
import tormevan.app.ui.screens.subscriptions.SubscriptionViewModel

/**
 * Draws the details of the response's first plan: a highlighted card, the description, one label
 * and value row per dailyUsage item, then optional tappable "valid in" and "valid for" rows that
 * only report taps through the two callbacks. The response must hold at least one subscription,
 * because the !! throws on an empty list. renderSubscriptionScreen only reaches this function
 * after checking that the list is not empty.
 */
@Composable
fun renderSubscriptionContent(
    localizer: Localization,
    response: SubscriptionsResponse,
    dailyTitle: String,
    showValidIn: Boolean,
    onValidInClick: () -> Unit,
    onValidForClick: () -> Unit
) {
    // Keyed on the subscriptions list, so the first plan is looked up again only when that list
    // changes.
    val subscription = remember(response.subscriptions) { response.subscriptions.firstOrNull() }!!
    Column {
        Column(modifier = Modifier.padding(start = 24.dp, end = 24.dp)) {
            val shape = RoundedCornerShape(20.dp)
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 28.dp)
                    .clip(shape)
                    .background(LocalAppColorPalette.current.primary.copy(alpha = 0.1f))
                    .border(1.dp, LocalAppColorPalette.current.primary, shape)
                    .padding(start = 19.dp, top = 16.dp, end = 16.dp, bottom = 25.dp)
            ) {
                // The header card is always drawn in its selected style, so the title uses the
                // primary color whatever plan the user has picked.
                AppText(
                    text = subscription.title,
                    color = selectTextColor(true),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 24.sp,
                    maxLines = 1
                )
                renderSubscriptionSummary(subscription, isSelected = true, title = dailyTitle)
            }
            // A null description renders as an empty Text that still keeps its 24dp top padding.
            Text(
                text = response.description ?: "",
                modifier = Modifier.padding(top = 24.dp),
                color = DescriptionTextColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 19.sp,
                style = MaterialTheme.typography.h5
            )
            // Each usage item becomes its own row followed by a divider, so an empty dailyUsage
            // list draws no rows and no dividers.
            subscription.dailyUsage.forEach { item ->
                Column {
                    BoxWithConstraints {
                        // The available width is read once, so the value text can be capped at 70%
                        // of it. At 300dp the value may take up to 210dp, and the weighted label
                        // shrinks to fit whatever width remains.
                        val maxWidth = this.maxWidth
                        Row(
                            modifier = Modifier.padding(top = 15.dp, bottom = 15.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            AppText(
                                text = item.localization,
                                modifier = Modifier.weight(1f).padding(end = 8.dp),
                                color = PrimaryTextColor,
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Normal,
                                lineHeight = 24.sp,
                                maxLines = 1
                            )
                            AppText(
                                text = item.value,
                                modifier = Modifier.widthIn(max = maxWidth * 0.7f),
                                color = PrimaryTextColor,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.SemiBold,
                                lineHeight = 24.sp,
                                maxLines = 1
                            )
                        }
                    }
                    Divider(color = DividerColor)
                }
            }
        }
        // The caller passes true only when the response lists at least one area.
        if (showValidIn) {
            Row(
                modifier = Modifier
                    .padding(start = 8.dp, end = 8.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .clickable { onValidInClick() }
                    .padding(start = 16.dp, top = 15.dp, end = 16.dp, bottom = 15.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                AppText(
                    text = rememberLocalizedString(localizer, "subscription.valid.in").value,
                    modifier = Modifier.weight(1f).padding(end = 8.dp),
                    color = PrimaryTextColor,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 24.sp,
                    maxLines = 1
                )
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_to_right),
                    contentDescription = null,
                    tint = SecondaryTextColor
                )
            }
            Divider(modifier = Modifier.padding(start = 24.dp, end = 24.dp), color = DividerColor)
        }
        // Decided from the first plan's vehicle types. An empty list hides the row and its
        // divider.
        if (subscription.vehicleTypes.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .padding(start = 8.dp, end = 8.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .clickable { onValidForClick() }
                    .padding(start = 16.dp, top = 15.dp, end = 16.dp, bottom = 15.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                AppText(
                    text = rememberLocalizedString(localizer, "subscription.valid.for").value,
                    modifier = Modifier.weight(1f).padding(end = 8.dp),
                    color = PrimaryTextColor,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 24.sp,
                    maxLines = 1
                )
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_to_right),
                    contentDescription = null,
                    tint = SecondaryTextColor
                )
            }
            Divider(modifier = Modifier.padding(start = 24.dp, end = 24.dp), color = DividerColor)
        }
    }
}

// A read-only row is not clickable, is drawn in the secondary color and has no triangle icon.
@Composable
fun renderInfoRow(
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    readOnly: Boolean = false,
    modifier: Modifier = Modifier,
) {
    // The outer 8dp padding sits outside the clip and click area. The clip comes before clickable,
    // so the press ripple follows the 16dp rounded corners. The 16dp inner padding lies inside the
    // tappable region.
    Column(
        modifier = modifier
            .padding(start = 8.dp, end = 8.dp)
            .clip(RoundedCornerShape(16.dp))
            .then(if (readOnly) Modifier else Modifier.clickable { onClick() })
            .padding(start = 16.dp, end = 16.dp)
    ) {
        AppText(
            text = title,
            color = SecondaryTextColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 16.sp,
            maxLines = 1
        )
        Row(
            modifier = Modifier.padding(top = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            AppText(
                text = subtitle,
                modifier = Modifier.padding(end = 8.dp).weight(1f),
                color = if (readOnly) SecondaryTextColor else PrimaryTextColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 21.sp,
                maxLines = 1
            )
            if (!readOnly) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_triangle),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 8.dp)
                )
            }
        }
        Divider(modifier = Modifier.padding(top = 8.dp), color = DividerColor)
    }
}

/**
 * A full-width tappable row with a label and an arrow, placed 24dp below whatever precedes it and
 * underlined by a divider. renderSubscriptionBody uses it for the FAQ entry.
 */
@Composable
fun renderActionButton(text: String, onClick: () -> Unit) {
    Column {
        Spacer(modifier = Modifier.height(24.dp))
        Column(
            modifier = Modifier
                .padding(start = 8.dp, end = 8.dp)
                .clip(RoundedCornerShape(16.dp))
                .clickable { onClick() }
                .padding(start = 16.dp, end = 16.dp)
        ) {
            Row(
                modifier = Modifier.padding(top = 15.dp, bottom = 15.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = text,
                    modifier = Modifier.weight(1f),
                    color = PrimaryTextColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 21.sp,
                    style = MaterialTheme.typography.h5
                )
                Image(
                    painter = painterResource(id = R.drawable.ic_arrow_to_right),
                    contentDescription = null,
                    alignment = Alignment.Center
                )
            }
            Divider(color = DividerColor)
        }
    }
}

/**
 * Builds the one-line summary "title: dailyFormatted", followed by a bullet and one inline icon
 * per vehicle type. It is colored primary when selected and secondary otherwise.
 */
@Composable
fun renderSubscriptionSummary(
    subscription: Subscription,
    isSelected: Boolean,
    title: String
) {
    val textColor = selectTextColor(isSelected)
    // The string is only rebuilt when the title or subscription changes. For types ["BIKE", "CAR"]
    // it becomes "title: daily • " followed by the BIKE placeholder, three spaces and the CAR
    // placeholder.
    val text = remember(title, subscription) {
        buildAnnotatedString {
            append("$title: ")
            withStyle(SpanStyle(fontWeight = FontWeight.Normal)) { append(subscription.dailyFormatted) }
            if (subscription.vehicleTypes.isNotEmpty()) {
                append(" \u2022 ")
                subscription.vehicleTypes.forEachIndexed { index, vehicleType ->
                    if (index > 0) append("   ")
                    // The vehicle type string is the inline-content id. It must match a key in the
                    // map built below, or nothing is drawn in that slot.
                    appendInlineContent(vehicleType)
                }
            }
        }
    }
    // One inline icon per vehicle type, sized per type and tinted with the text color
    val inlineContent = remember(subscription.vehicleTypes, textColor) {
        // A LinkedHashMap keeps the insertion order of types. A type listed twice just overwrites
        // its entry, so both references in the text share one placeholder.
        val map = LinkedHashMap<String, InlineTextContent>()
        for (vehicleType in subscription.vehicleTypes) {
            // Each pair gives the placeholder width and height in sp. Any type not listed falls
            // back to 14 by 14.
            val size = when (vehicleType) {
                "E_MOTORCYCLE", "BIKE", "MOTORCYCLE", "E_BIKE" -> Pair(21, 14)
                "SCOOTER" -> Pair(16, 14)
                "E_MOPED", "CAR", "E_CAR", "MOPED", "E_GOLF_CART", "GOLF_CART" -> Pair(17, 14)
                "VAN", "E_VAN" -> Pair(22, 14)
                "BOAT", "E_BOAT" -> Pair(22, 11)
                "CARGO_BIKE", "CARGO_E_BIKE" -> Pair(20, 14)
                "E_FORKLIFT", "FORKLIFT" -> Pair(15, 14)
                else -> Pair(14, 14)
            }
            // The placeholder reserves the space in the text line, and the icon is drawn
            // bottom-centered inside it at full width.
            map[vehicleType] = InlineTextContent(
                Placeholder(size.first.sp, size.second.sp, PlaceholderVerticalAlign.AboveBaseline)
            ) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
                    val context = LocalContext.current
                    val iconId = remember(context) {
                        // Looks up a drawable named "ic_" plus the lowercased type, so "E_BIKE"
                        // looks for ic_e_bike. Android returns 0 when no such resource exists.
                        context.resources.getIdentifier(
                            "ic_" + vehicleType.lowercase(),
                            "drawable",
                            context.packageName
                        )
                    }
                    // A type without a matching drawable keeps its reserved space empty instead of
                    // failing in painterResource.
                    if (iconId > 0) {
                        Icon(
                            painter = painterResource(id = iconId),
                            contentDescription = "",
                            modifier = Modifier.fillMaxWidth(),
                            tint = textColor
                        )
                    }
                }
            }
        }
        // Handed to Text as a read-only Map. The text color is a key of the remember, so a
        // selection change rebuilds the icons with the new tint.
        map.toMap()
    }
    // Text only expands the inline placeholders whose ids are found in inlineContent.
    Text(
        text = text,
        modifier = Modifier.padding(top = 3.dp),
        color = textColor,
        fontSize = 12.sp,
        fontWeight = FontWeight.SemiBold,
        lineHeight = 20.sp,
        inlineContent = inlineContent,
        style = MaterialTheme.typography.h5
    )
}

/**
 * Entry point: it collects the localization, screen state, subscriptions response and selected
 * area id from the view model as lifecycle-aware state. It then renders the page and at most one
 * dialog on top of it.
 */
@Composable
fun SubscriptionScreen(
    vm: SubscriptionViewModel = viewModel()
) {
    val localizer by vm.localizationRepository.localizationState().collectAsStateWithLifecycle()
    val state by vm.stateFlow().collectAsStateWithLifecycle()
    val response by vm.subscriptions.collectAsStateWithLifecycle()
    val selectedAreaId by vm.selectedAreaId.collectAsStateWithLifecycle()
    // This scope is handed to onPurchaseClick, so the purchase work is tied to this composable's
    // lifetime in the composition.
    val scope = rememberCoroutineScope()
    renderSubscriptionScreen(
        localizer = localizer,
        onBack = vm::onBackButtonClick,
        isLoading = state.isLoading,
        isSubscriptionsForAreaLoading = state.isSubscriptionsForAreaLoading,
        response = response,
        selectedSubscription = state.selectedSubscription,
        onSubscriptionClick = vm::onSubscriptionItemClick,
        onFaq = vm::onFaqClick,
        onSubscribe = { vm.onPurchaseClick(scope) },
        isPurchaseButtonLoading = state.isPurchaseButtonLoading,
        labels = state.labels,
        selectedAreaId = selectedAreaId,
        onAreaClick = vm::onAreaClick,
        onValidInClick = vm::onValidInClick,
        onValidForClick = vm::onValidForClick
    )
    // The chain shows at most one dialog. The purchase-success dialog wins over the valid-in
    // dialog, which wins over the valid-for dialog when several flags are set.
    if (state.showPurchaseSuccessDialog) {
        SubscriptionPurchaseSuccessDialog(
            onDone = vm::onSubscriptionPurchaseSuccessDialogDismissRequest
        )
    } else if (state.showValidInDialog) {
        // Lists each area title from the response. A null response gives an empty list.
        ValidInDialog(
            onClose = vm::onValidInDialogDismissRequest,
            list = response?.areas?.map { DialogItem(it.title) } ?: emptyList()
        )
    } else if (state.showValidForDialog) {
        // Uses the first plan's vehicle types, matching the row in renderSubscriptionContent that
        // opens this dialog.
        val vehicleTypes = response?.subscriptions?.firstOrNull()?.vehicleTypes
        // Each type becomes a localization key, so "E_CAR" is looked up as "vehicle_type_e_car".
        val items = vehicleTypes?.map { vehicleType ->
            DialogItem(rememberLocalizedString(localizer, "vehicle_type_" + vehicleType.lowercase()).value)
        }
        ValidForDialog(
            onDismiss = vm::onValidForDismissRequest,
            items = items ?: emptyList()
        )
    }
    ColoredButton(Color.Transparent, lightText = true)
    CommonScreenEffects()
}

/**
 * Stateless layout of the screen. The only state it owns is the area bottom sheet and a coroutine
 * scope to animate it; all data and actions come in as parameters.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun renderSubscriptionScreen(
    localizer: Localization,
    onBack: () -> Unit,
    isLoading: Boolean,
    isSubscriptionsForAreaLoading: Boolean,
    response: SubscriptionsResponse?,
    selectedSubscription: Subscription?,
    onSubscriptionClick: (Subscription) -> Unit,
    onFaq: () -> Unit,
    onSubscribe: () -> Unit,
    isPurchaseButtonLoading: Boolean,
    labels: Map<String, String>,
    selectedAreaId: Int?,
    onAreaClick: (Int) -> Unit,
    onValidInClick: () -> Unit,
    onValidForClick: () -> Unit,
) {
    // Starts hidden. skipHalfExpanded makes show() open the sheet fully instead of stopping at
    // half height.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val scope = rememberCoroutineScope()
    // The sheet content is the area list, with callbacks for picking an area and for closing, plus
    // a localized heading.
    AppModalBottomSheetLayout(
        sheetContent = {
            AreaSelectionSheet(
                response?.areas ?: emptyList(),
                { areaId: Int ->
                    scope.launch { sheetState.hide() }
                    // hide() runs in a launched coroutine, so onAreaClick is called right away
                    // without waiting for the sheet to finish closing.
                    onAreaClick(areaId)
                },
                { scope.launch { sheetState.hide() } },
                rememberLocalizedString(localizer, "subscription.area.select").value
            )
        },
        sheetState = sheetState
    ) {
        // While the response is null or loading, only this white surface shows, with an empty
        // column.
        Surface(modifier = Modifier.fillMaxSize(), color = Color.White) {
            Column(modifier = Modifier.fillMaxSize()) {
                if (response != null && !isLoading) {
                    // The empty case shows the placeholder. This check is also what keeps
                    // renderSubscriptionContent from ever seeing an empty plan list.
                    if (response.subscriptions.isEmpty()) {
                        renderPlaceholder(localizer)
                    } else {
                        // Tapping the row opens the area sheet. The row becomes read-only while
                        // subscriptions for an area are loading, so the sheet cannot be opened
                        // again during a reload.
                        renderAreaRow(
                            localizer = localizer,
                            response = response,
                            selectedAreaId = selectedAreaId,
                            onClick = { scope.launch { sheetState.show() } },
                            readOnly = isSubscriptionsForAreaLoading
                        )
                        // The plans as cards: a tap selects one (onSubscriptionClick).
                        selectedSubscription?.let { SubscriptionListScreen(this, localizer, response.subscriptions, it, onSubscriptionClick, labels)() }
                        // Called within this Column's scope, so the body's weighted spacer can
                        // push the FAQ entry toward the bottom.
                        renderSubscriptionBody(
                            localizer = localizer,
                            response = response,
                            onValidInClick = onValidInClick,
                            onValidForClick = onValidForClick,
                            onFaqClick = onFaq
                        )
                        // The selected plan's purchase (onSubscribe), in progress while isPurchaseButtonLoading.
                        selectedSubscription?.let {
                            // The purchase button only appears once a plan is selected. isLoading
                            // is passed to AppButton while the purchase is in progress.
                            AppButton(onSubscribe, Modifier.fillMaxWidth().padding(16.dp), rememberLocalizedString(localizer, "subscription.purchase").value, isLoading = isPurchaseButtonLoading)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Lays out the plan details, a flexible gap, the optional FAQ entry and a 10dp bottom margin. It
 * is a ColumnScope extension because Modifier.weight needs the caller's Column.
 */
@Composable
fun ColumnScope.renderSubscriptionBody(
    localizer: Localization,
    response: SubscriptionsResponse,
    onValidInClick: () -> Unit,
    onValidForClick: () -> Unit,
    onFaqClick: () -> Unit
) {
    val title = rememberLocalizedString(localizer, "subscription.daily.title")
    val faqTitle = rememberLocalizedString(localizer, "subscription.faq")
    // The valid-in row is offered only if the response has at least one area.
    val hasAreas = remember(response.areas) { response.areas.isNotEmpty() }

    renderSubscriptionContent(
        localizer = localizer,
        response = response,
        dailyTitle = title.value,
        showValidIn = hasAreas,
        onValidInClick = onValidInClick,
        onValidForClick = onValidForClick
    )

    // Takes up all height left in the parent Column, so the FAQ entry and bottom margin sit at the
    // bottom when the content is short.
    Spacer(modifier = Modifier.weight(1f))

    if (response.showFaq) {
        renderActionButton(text = faqTitle.value, onClick = onFaqClick)
    }
    Spacer(modifier = Modifier.height(10.dp))
}

/**
 * Shows the area label above the selected area's name. It is read-only unless the caller passes
 * readOnly = false.
 */
@Composable
fun renderAreaRow(
    localizer: Localization,
    response: SubscriptionsResponse,
    selectedAreaId: Int?,
    onClick: () -> Unit = {},
    readOnly: Boolean = true,
) {
    val title = rememberLocalizedString(localizer, "subscription.area")
    // With an id, this finds the matching area's title, or an empty string if no area has that id.
    // With no id, it shows the localized select prompt. The localizer is a key, so a language
    // change recomputes the name.
    val selectedAreaName = remember(response.areas, selectedAreaId, localizer) {
        val id = selectedAreaId
        if (id != null) {
            response.areas.firstOrNull { it.id == id }?.title ?: ""
        } else {
            localizer.get("subscription.area.select")
        }
    }

    renderInfoRow(
        title = title.value,
        subtitle = selectedAreaName,
        onClick = onClick,
        readOnly = readOnly,
        modifier = Modifier.padding(top = 24.dp)
    )
}

/**
 * Lists every plan as a card in a vertically scrolling box and marks as selected the one equal to
 * subscription. When the space is short, the box drops to a fixed height.
 */
@Composable
fun ColumnScope.renderExpandablePanel(
    localizer: Localization,
    list: List<Subscription>,
    subscription: Subscription,
    onSelect: (Subscription) -> Unit,
    labels: Map<String, String>
) {
    val collapsedHeight = 200.dp
    // Starts false, so the first pass measures the box with weight(1f) and sees how much height is
    // left in the parent.
    val collapsed = remember { mutableStateOf(false) }
    BoxWithConstraints(
        modifier = if (collapsed.value) {
            Modifier.height(collapsedHeight)
        } else {
            Modifier.weight(1f).fillMaxHeight()
        }
    ) {
        // Collapsed where the height left is at most 200dp (as SubscriptionPickerContent sets it).
        collapsed.value = maxHeight.value <= collapsedHeight.value + 1
        val dailyTitle = rememberLocalizedString(localizer, "subscription.daily.title")
        Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            // Selection is decided by equals against the given subscription, and tapping a card
            // passes that card's plan to onSelect. renderExpandablePanel passes each plan's title
            // as priceLabel.
            list.forEach { item ->
                renderSubscriptionCard(
                    subscription = item,
                    isSelected = item == subscription,
                    onClick = { onSelect(item) },
                    priceLabel = item.title,
                    dailyTitle = dailyTitle.value,
                    labels = labels
                )
            }
        }
    }
}

/**
 * One selectable plan card: title, a "label: price" line and the daily summary. Border, background
 * and text colors switch between primary-based and secondary styles with isSelected.
 */
@Composable
fun renderSubscriptionCard(
    subscription: Subscription,
    isSelected: Boolean,
    onClick: () -> Unit,
    priceLabel: String,
    dailyTitle: String,
    labels: Map<String, String>
) {
    val shape = RoundedCornerShape(20.dp)
    val selectedBackground = LocalAppColorPalette.current.primary.copy(alpha = 0.1f)
    val borderColor = if (isSelected) LocalAppColorPalette.current.primary else SecondaryTextColor
    // Used with indication = null, so a tap on the card shows no ripple. Only the selection
    // styling changes after onClick.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = Modifier
            .padding(start = 24.dp, top = 6.dp, end = 24.dp, bottom = 6.dp)
            .clip(shape)
            .background(if (!isSelected) CardBackgroundColor else selectedBackground)
            .border(1.dp, borderColor, shape)
            .clickable(interactionSource = interactionSource, indication = null) { onClick() }
            .padding(start = 19.dp, top = 16.dp, end = 16.dp, bottom = 25.dp)
    ) {
        // Caps the title at the width the card offers, so with maxLines = 1 a long title is cut
        // off instead of widening the card.
        BoxWithConstraints {
            AppText(
                text = subscription.title,
                modifier = Modifier.widthIn(max = maxWidth),
                color = selectTextColor(isSelected),
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 24.sp,
                maxLines = 1
            )
        }
        // The label stays in the Text's SemiBold weight and the price is appended in Normal weight
        // using its toString form.
        val priceText = buildAnnotatedString {
            append("$priceLabel: ")
            withStyle(SpanStyle(fontWeight = FontWeight.Normal)) { append(subscription.price.toString()) }
        }
        Text(
            text = priceText,
            modifier = Modifier.padding(top = 2.dp),
            color = selectTextColor(isSelected),
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 14.sp,
            style = MaterialTheme.typography.h5
        )
        renderSubscriptionSummary(subscription, isSelected, dailyTitle)
    }
}

/**
 * Empty state for a response with no plans: a centered illustration and localized title between
 * two weighted spacers in the caller's Column.
 */
@Composable
fun ColumnScope.renderPlaceholder(
    localizer: Localization,
) {
    val tutorialTitle = rememberLocalizedString(localizer, "subscription.placeholder.title")
    Spacer(modifier = Modifier.weight(1f))
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_tutorial_placeholder),
            contentDescription = null,
            alignment = Alignment.Center
        )
        Text(
            text = tutorialTitle.value,
            color = PlaceholderTextColor,
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 24.sp,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h5
        )
    }
    Spacer(modifier = Modifier.weight(1f))
}

/**
 * A centered 14sp line in the description color, padded 24dp at the sides and 28dp at the top.
 */
@Composable
fun renderSectionTitle(
    title: String,
) {
    Text(
        text = title,
        modifier = Modifier.fillMaxWidth().padding(start = 24.dp, top = 28.dp, end = 24.dp),
        color = DescriptionTextColor,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 19.sp,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.h5
    )
}

/**
 * Primary palette color for a selected item, secondary text color otherwise. It reads a
 * composition local, so it can only be called from composable code.
 */
@Composable
fun selectTextColor(isSelected: Boolean): Color {
    if (isSelected) return LocalAppColorPalette.current.primary
    return SecondaryTextColor
}
