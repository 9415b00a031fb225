/*
 * Draws a tappable header strip for the current VerificationState, with a background colour, an
 * optional icon or emoji, and one line of localized text. For VerificationInProgress the seconds
 * left are worked out from elapsed realtime and written into secondsLeftWhenCreated. That value
 * keys a DisposableEffect that starts a CountdownTimer holding the same text state. The timer is
 * cancelled when the value changes, when the text state changes, or when the header leaves
 * composition. formatVerificationText builds the countdown line.
 */
package home

import android.os.SystemClock
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.bottomsheet.BottomSheet
import app.theme.content.ColorPalette
import dunaroll.app.R
import formatting.formatVerificationTime
import home.VerificationState.AddBalance
import home.VerificationState.NightMode
import home.VerificationState.NotEligible
import home.VerificationState.NotOperating
import home.VerificationState.Reservation
import home.VerificationState.StartVerification
import home.VerificationState.VerificationInProgress
import home.VerificationState.Verified
import java.util.concurrent.TimeUnit
import app.localization.Localization
import ui.theme.AtomTheme

@Composable
fun VerificationHeader(
    localization: Localization,
    state: VerificationState,
    onClick: () -> Unit,
    onHeightChanged: (Int) -> Unit
) {
    // Holds the seconds left as last computed in the text block below; it is a key of the
    // DisposableEffect, so a new value restarts the countdown.
    val secondsLeftWhenCreated = remember { mutableStateOf(0) }
    // The when is exhaustive over the sealed states, so a new state will not compile until it gets
    // a colour; only Reservation and AddBalance read the theme palette, and the rest use fixed
    // ColorPalette values.
    val bgColor =
        when (state) {
            Reservation -> AtomTheme.LocalAtomColorPalette.current.reservationBackground
            AddBalance -> AtomTheme.LocalAtomColorPalette.current.addBalanceBackground
            StartVerification,
            is VerificationInProgress -> ColorPalette.VerificationBackground
            is NightMode, NotOperating -> ColorPalette.InactiveBackground
            Verified, is NotEligible -> ColorPalette.VerificationBackground
        }
    val textColor = Color.White

    val style = MaterialTheme.typography.labelLarge
    // Recomputed only when localization or state changes, and each recompute creates a new
    // MutableState; that new object is the second key of the DisposableEffect, so a timer for the
    // old state is cancelled. Reservation and Verified show empty text.
    val text = remember(localization, state) {
        mutableStateOf(
            when (state) {
                Reservation -> ""
                AddBalance -> localization.getString("add.balance.to.ride")
                StartVerification -> localization.getString("start.document.verification.title")

                is VerificationInProgress -> {
                    // Seconds still left since the state was created, never below zero
                    val difference = SystemClock.elapsedRealtime() - state.createdElapsedRealtime
                    // toSeconds truncates: with secondsLeftWhenCreated 120 and 30 500 ms elapsed,
                    // 120 - 30 = 90; after 130 000 ms the result is -10, which becomes 0.
                    val secondsLeft =
                        state.secondsLeftWhenCreated - TimeUnit.MILLISECONDS.toSeconds(difference).toInt()
                    // A state created with zero seconds always shows 0, and so the "soon" text,
                    // however much time has passed.
                    val seconds = if (state.secondsLeftWhenCreated == 0) {
                        0
                    } else if (secondsLeft < 1) 0 else secondsLeft
                    // Written during composition so the effect below knows the starting seconds; a
                    // value of 0 means no timer is started.
                    secondsLeftWhenCreated.value = seconds
                    formatVerificationText(localization, seconds)
                }

                is NightMode -> state.text
                NotOperating -> localization.getString("currently.not.operating")
                Verified -> ""
                is NotEligible -> state.note ?: localization.getString("start.document.verification.title")

            }
        )
    }

    // Only Reservation and AddBalance get a drawable; NightMode and NotOperating get an emoji
    // below instead, and every other state shows text alone.
    val resource: Int? = when (state) {
        Reservation -> R.drawable.header_reservation_clock
        AddBalance -> R.drawable.header_add_balance
        else -> null
    }

    // The background is drawn before statusBarsPadding, so it fills the area behind the status
    // bar, while the click area comes after it and leaves that inset out. The size sent to
    // onHeightChanged is in pixels and covers the whole strip, including the status bar and
    // padding.
    Row(
        modifier = Modifier
            .onSizeChanged { onHeightChanged(it.height) } // this returns the height of this composable
            .fillMaxWidth()
            .background(bgColor)
            .statusBarsPadding()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                onClick()
            }
            .padding(start = 24.dp, top = 2.dp, end = 24.dp, bottom = 8.dp)
            .heightIn(min = 26.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When there is neither a drawable nor a sleeping state, the else Unit branch leaves the
        // row with the text alone.
        resource?.let {
            Icon(
                painter = painterResource(it),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 10.dp),
                tint = textColor
            )
        } ?: if (state is NightMode || state is NotOperating) {
            Text(
                text = "😴",
                modifier = Modifier.padding(end = 10.dp),
                color = textColor,
                fontSize = 18.sp,
                textAlign = TextAlign.Center,
                style = style
            )
        } else Unit
        // Reads text.value, so any write to the text state recomposes this call with the new
        // string.
        BottomSheet(
            text = text.value,
            color = textColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            lineHeight = 26.sp,
            style = style
        )
    }

    DisposableEffect(key1 = secondsLeftWhenCreated.value, key2 = text) {
        // Outside VerificationInProgress or below one second no timer is created, and the text stays as computed above.
        val timer = if (state !is VerificationInProgress || secondsLeftWhenCreated.value < 1) {
            null
        } else {
            // The duration is the computed seconds in milliseconds, so 90 s gives 90 000 ms; the
            // timer is given the same text state that the row displays.
            CountdownTimer(
                localization = localization,
                text = text,
                initialDuration = TimeUnit.SECONDS.toMillis(secondsLeftWhenCreated.value.toLong())
            ).apply {
                start()
            }
        }
        // Runs when either key changes or the header leaves composition, so a timer from an
        // earlier state does not keep running.
        onDispose {
            timer?.cancel()
        }
    }
}

/**
 * Zero seconds gives the verification title followed by the "soon" string; any other value,
 * negative included, goes to formatVerificationTime. Both branches use "%s: %s", so the result
 * reads as the title, a colon and a space, then the detail.
 */
fun formatVerificationText(localization: Localization, seconds: Int): String =
    if (seconds == 0) String.format(
        "%s: %s",
        localization.getString("profile.verification.title"),
        localization.getString("profile.verification.soon")
    ) else String.format(
        "%s: %s",
        localization.getString("profile.verification.title"),
        formatVerificationTime(seconds)
    )
