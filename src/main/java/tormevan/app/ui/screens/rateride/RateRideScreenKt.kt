/*
 * Builds a ride-rating screen in Jetpack Compose. RateRideScreen collects localization, rider
 * settings, comment, rating and UI state from RateRideViewModel and passes them, together with the
 * total and payment info from the view model's args, into RateRideForm. Every user action in the
 * form goes back through a lambda to a view model method. The form keeps no rating or comment
 * state of its own: it draws the values it is given and reports changes, so what the user sees
 * changes only after the view model emits new values.
 */
package tormevan.app.ui.screens.rateride

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import common.ScreenEffects
import common.SystemBarsColor
import common.rememberImageResource
import components.BackTopBar
import components.PageCard
import components.Text
import components.TextField
import kotlinx.coroutines.launch
import app.localization.Localization
import theme.AppColors
import theme.LocalAppColors

/**
 * Each flow is read with collectAsStateWithLifecycle, so collection stops while the lifecycle is
 * below STARTED, and any new emission recomposes the whole screen. The default model comes from
 * viewModel(), which scopes it to the nearest ViewModelStoreOwner.
 */
@Composable
fun RateRideScreen(
    model: RateRideViewModel = viewModel(),
) {
    val localization = model.rideRepository.localization().collectAsStateWithLifecycle().value
    // Settings may be null before a value arrives, so the safe call and the false default below
    // keep the invite card hidden until settings say otherwise.
    val riderSettings = model.paymentRepository.observeSettings().collectAsStateWithLifecycle().value
    val comment = model.commentFlow.collectAsStateWithLifecycle().value
    val rating = model.ratingFlow.collectAsStateWithLifecycle().value
    val state = model.uiStateFlow.collectAsStateWithLifecycle().value
    val args = model.args

    RateRideForm(
        localization = localization,
        onBackClick = {
            model.onBackButtonClick()
        },
        totalPaid = args.totalPaid,
        paymentInfo = args.paymentInfo,
        showInviteFriends = riderSettings?.showInviteFriends ?: false,
        onInviteFriendsClick = {
            model.onInviteFriendsClick()
        },
        rating = rating,
        onRatingChange = {
            model.onRatingValueChange(it)
        },
        comment = comment,
        onCommentChange = {
            model.onCommentValueChange(it)
        },
        onSubmitClick = {
            model.onSubmitButtonClick()
        },
        isSubmitButtonLoading = state.isSubmitButtonLoading
    )
    SystemBarsColor(Color.Transparent, true)
    ScreenEffects()
}


/**
 * Stateless by design: every value comes in as a parameter and every change goes out through a
 * callback, so the form can be driven by plain values without a view model.
 */
@Composable
fun RateRideForm(
    localization: Localization,
    onBackClick: () -> Unit,
    totalPaid: String?,
    paymentInfo: String?,
    showInviteFriends: Boolean,
    onInviteFriendsClick: () -> Unit,
    rating: Int,
    onRatingChange: (Int) -> Unit,
    comment: String,
    onCommentChange: (String) -> Unit,
    onSubmitClick: () -> Unit,
    isSubmitButtonLoading: Boolean
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.White
    ) {
        // The outer Column keeps BackTopBar fixed at the top while only the inner Column scrolls.
        Column {
            BackTopBar(
                title = rememberImageResource(localization, "feecback.title").value,
                onBackClick = onBackClick
            )
            val scrollState = rememberScrollState()
            // The insets come after verticalScroll, so the navigation bar and keyboard padding is
            // added inside the scrolled content, and its bottom part can still be scrolled above
            // the keyboard.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .navigationBarsPadding()
                    .imePadding(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = rememberImageResource(localization, "paid.info.title").value,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 30.dp, start = 24.dp, end = 24.dp),
                    color = AppColors.secondaryText,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    lineHeight = 19.sp
                )
                // A null total is shown as an empty string, so this large text row stays in the
                // layout instead of being removed.
                Text(
                    text = totalPaid ?: "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp, start = 24.dp, end = 24.dp),
                    color = AppColors.primaryText,
                    fontSize = 46.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    lineHeight = 62.sp
                )
                // isNullOrEmpty smart-casts paymentInfo to a non-null String for the Text below,
                // and both null and "" leave the row out entirely.
                if (!paymentInfo.isNullOrEmpty()) {
                    Text(
                        text = paymentInfo,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 24.dp, end = 24.dp),
                        color = AppColors.secondaryText,
                        fontSize = 21.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                        lineHeight = 28.sp
                    )
                }
                // Modifier order matters here: clip comes before background so the tint follows
                // the rounded corners, and clickable comes before the inner padding so the whole
                // padded card is tappable. indication = null turns off the press ripple.
                if (showInviteFriends) {
                    Column(
                        modifier = Modifier
                            .padding(top = 32.dp, start = 24.dp, end = 24.dp)
                            .clip(RoundedCornerShape(16.dp))
                            .background(LocalAppColors.current.accent.copy(alpha = 0.1f))
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = { onInviteFriendsClick() }
                            )
                            .padding(24.dp)
                    ) {
                        Text(
                            text = "\uD83E\uDD1D",
                            modifier = Modifier.fillMaxWidth(),
                            color = AppColors.secondaryText,
                            fontSize = 21.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center,
                            lineHeight = 28.sp
                        )
                        Text(
                            text = rememberImageResource(localization, "invite.friends").value,
                            modifier = Modifier.fillMaxWidth(),
                            color = LocalAppColors.current.accent,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center,
                            lineHeight = 24.sp
                        )
                    }
                }
                Text(
                    text = rememberImageResource(localization, "rate.ride").value,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 32.dp, start = 24.dp, end = 24.dp),
                    color = AppColors.secondaryText,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    lineHeight = 19.sp
                )

                Row(
                    modifier = Modifier.padding(top = 16.dp)
                ) {
                    // This scope is tied to the composition, so a scroll animation still running
                    // when the screen leaves is cancelled.
                    val scope = rememberCoroutineScope()
                    // Five buttons are drawn. Each one reports its star count i + 1 to onRatingChange,
                    // and StarIconContent compares its index with the current rating to decide
                    // how it looks.
                    for (i in 0 until 5) {
                        // Besides reporting the rating, a tap scrolls to maxValue so the comment
                        // field and submit button come into view. For example, tapping the third
                        // button (i = 2) reports 3 and then scrolls to the bottom.
                        IconButton(onClick = {
                            onRatingChange(i + 1)
                            scope.launch { scrollState.animateScrollTo(scrollState.maxValue) }
                        }) {
                            StarIconContent(i, rating)
                        }
                    }
                }

                // The focus manager is read from the composition here because it is used later
                // inside the onDone lambda, which is not a composable context.
                val focusManager = LocalFocusManager.current
                val focusScope = rememberCoroutineScope()
                // Typed text goes straight to onCommentChange, and the field shows only the
                // comment passed back in, so the view model decides what is kept.
                TextField(
                    value = comment,
                    onValueChange = onCommentChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 32.dp, start = 24.dp, end = 24.dp)
                        .onFocusChanged {
                            // onFocusChanged also fires when focus is lost, so only gaining focus
                            // scrolls to the bottom to keep the field above the keyboard.
                            if (it.isFocused) {
                                focusScope.launch { scrollState.animateScrollTo(scrollState.maxValue) }
                            }
                        },
                    placeholder = { CommentPlaceholder(localization) },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
                )
                Spacer(modifier = Modifier.weight(1f))

                // The button stays disabled at rating 0, the value before any star is tapped,
                // because star taps only report 1 to 5. Its loading indicator follows
                // isSubmitButtonLoading from the view model's UI state.
                PageCard(
                    onClick = onSubmitClick,
                    modifier = Modifier.padding(24.dp),
                    enabled = rating > 0,
                    text = rememberImageResource(localization, "feedback.submit").value,
                    fontSize = 16.sp,
                    lineHeight = 21.sp,
                    isLoading = isSubmitButtonLoading
                )
            }
        }
    }

}
