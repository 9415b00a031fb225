/*
 * Draws the status card for an ongoing ride from values fixed at construction: a header with a
 * state-dependent title, the car's colour, model and plate and an optional subtitle, then a
 * divider, the driver's photo and name with a call button, the pickup and dropoff points and, in
 * one state only, a cancel row. rideState drives three choices: the title key by its ordinal,
 * whether the call button shows (not for RideStarted), and whether the cancel row and the dropoff
 * flag appear (only RideAccepted). Each invoke rebuilds the layout from the constructor values,
 * and remember caches only the title and the parsed colour.
 */
package app.ui.taxi

import android.graphics.Color
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.bottomsheet.BottomSheet
import coil.compose.AsyncImage
import dunaroll.app.R
import insets.bottomInset
import localization.rememberString
import modifiers.cardHeader
import repository.RideState
import tormevan.app.data.taxi.Driver
import tormevan.core.extensions.onClick
import strings.StringResolver
import app.theme.content.ColorPalette

/**
 * Holds everything the card shows and its two tap callbacks; every property is a private val, so
 * showing a new ride state or driver takes a new instance.
 */
internal class RideStatusCard(

    private val pickupText: String,
    private val rideState: RideState,
    private val dropoffText: String,
    private val onCancel: () -> Unit,
    private val subtitle: String?,
    private val stringResolver: StringResolver,
    private val driver: Driver,
    private val onCall: () -> Unit

) {

    /**
     * Must run inside composition; children of the outer column appear top to bottom in the order
     * they are written here.
     */
    @Composable
    operator fun invoke() {

        Column()
        {
            // The weighted column takes all width left after the subtitle, so the subtitle stays
            // at the right edge and the title and car line are cut to one line instead of pushing
            // it off.
            Row(

                modifier = Modifier
                    .padding(
                        start = 24.dp,
                        end = 24.dp
                    )
                    .cardHeader(),

                verticalAlignment = Alignment.CenterVertically
            )
            {
                Column(
                    modifier = Modifier.weight(1f)
                )
                {
                    // Cached on rideState and stringResolver, so the lookup reruns only when one
                    // of them changes.
                    val title = remember(rideState, stringResolver) {

                        // The title key follows the position of the state in RideState
                        stringResolver.get(
                            when(rideState.ordinal)
                            {
                                // Ordinal 3 picks the car-on-way key and ordinal 5 the car-waiting
                                // key; every other ordinal falls to the in-process key. Because
                                // the match is on position, reordering or inserting RideState
                                // entries changes which title each state gets.
                                3 ->
                                    "taxi.ride.title.car.on.way"

                                5 ->
                                    "taxi.ride.title.car.waiting"

                                else ->
                                    "taxi.ride.title.in.process"
                            }
                        )
                    }

                    // Limited to one line; its width is bounded by the weighted column around it.
                    BottomSheet(

                        text = title,

                        modifier = Modifier
                            .padding(
                                top = 12.dp
                            )
                            .fillMaxWidth(),

                        color = ColorPalette.titleText,

                        fontSize = 16.sp,

                        fontWeight = FontWeight.Bold,

                        lineHeight = 22.sp,

                        maxLines = 1
                    )

                    /*
                    ======================
                    CAR COLOR CIRCLE
                    ======================
                    */

                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    )
                    {
                        // Parsed once per distinct carColor. The value must be a colour without
                        // its leading '#'; for example "1E88E5" becomes "#1E88E5". parseColor
                        // throws IllegalArgumentException on text it cannot read, which fails this
                        // composition.
                        val carColor = remember(driver.carColor) {
                            ComposeColor(Color.parseColor("#" + driver.carColor))
                        }

                        // Modifier order draws a ring: the bodyText circle fills the full 13dp,
                        // the 1dp padding shrinks the area, and the car colour fills the inner
                        // 11dp circle, leaving a 1dp outline around it.
                        Box(

                            modifier = Modifier
                                .size(13.dp)
                                .background(ColorPalette.bodyText, CircleShape)
                                .padding(1.dp)
                                .background(carColor, CircleShape)
                        )

                        // weight with fill = false lets a long model name shrink into the leftover
                        // width but keeps a short one at its natural width, so the plate follows
                        // right after it and stays on screen.
                        BottomSheet(

                            text = driver.carModel,

                            modifier = Modifier
                                .padding(
                                    start = 8.dp
                                )
                                .weight(1f, fill = false),

                            color = ColorPalette.bodyText,

                            fontSize = 14.sp,

                            fontWeight = FontWeight.Medium,

                            lineHeight = 19.sp,

                            maxLines = 1
                        )

                        // The first padding is the 7dp gap outside the plate chip; the padding
                        // after the rounded background is the space between the chip's edge and
                        // the number.
                        BottomSheet(

                            text = driver.carNumber,

                            modifier = Modifier
                                .padding(
                                    start = 7.dp
                                )
                                .background(ColorPalette.secondaryBackground, RoundedCornerShape(6.dp))
                                .padding(
                                    start = 8.dp,
                                    top = 1.dp,
                                    end = 8.dp,
                                    bottom = 1.dp
                                ),

                            color = ColorPalette.bodyText,

                            fontSize = 14.sp,

                            fontWeight = FontWeight.Bold,

                            lineHeight = 19.sp,

                            maxLines = 1
                        )
                    }
                }

                // Shown only when subtitle is non-null; an empty string still adds the text with
                // its 8dp start padding.
                subtitle?.let {

                    BottomSheet(

                        text = it,

                        modifier = Modifier
                            .padding(
                                start = 8.dp
                            ),

                        color = ColorPalette.titleText,

                        fontSize = 16.sp,

                        fontWeight = FontWeight.SemiBold,

                        lineHeight = 22.sp,

                        maxLines = 1
                    )
                }
            }


            /*
            ======================
            DIVIDER
            ======================
            */

            Divider(

                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 6.dp,
                        bottom = 43.dp
                    ),

                color = ColorPalette.secondaryBackground
            )


            /*
            ======================
            DRIVER INFO
            ======================
            */

            Row(

                modifier = Modifier
                    .padding(
                        start = 24.dp,
                        end = 24.dp
                    )
            )
            {
                // This spacer and the one closing the row have equal weight, so they split the
                // leftover width evenly and centre whatever sits between them.
                Spacer(Modifier.weight(1f))

                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                )
                {
                    // Loads driver.photo asynchronously and clips it to a 62dp circle, the same
                    // size as the call circle beside it.
                    AsyncImage(

                        model = driver.photo,

                        contentDescription = null,

                        modifier = Modifier
                            .size(62.dp)
                            .clip(CircleShape)
                    )

                    BottomSheet(

                        text = driver.name,

                        modifier = Modifier
                            .padding(
                                top = 13.dp
                            ),

                        color = ColorPalette.bodyText,

                        fontSize = 14.sp,

                        fontWeight = FontWeight.Bold,

                        lineHeight = 19.sp,

                        maxLines = 1
                    )
                }

                // Gap between the driver column and the call button; it stays when the call button
                // is hidden, so the centred group is then the driver column plus this gap.
                Spacer(Modifier.width(27.dp))


                /*
                ======================
                CALL BUTTON
                ======================
                */

                if(rideState != RideState.RideStarted) {

                    // Shown in every state except RideStarted. Both the circle and the label under
                    // it call onCall, so either one is a tap target.
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    )
                    {
                        Box(

                            modifier = Modifier
                                .size(62.dp)
                                .clip(CircleShape)
                                .background(ColorPalette.secondaryBackground)
                                .onClick { onCall() },

                            contentAlignment = Alignment.Center
                        )
                        {
                            Icon(

                                painter = painterResource(R.drawable.taxi_ic_call),

                                contentDescription = null,

                                tint = ColorPalette.bodyText
                            )
                        }

                        // Minimum 40dp height and 62dp width give the label a tap area at least as
                        // wide as the circle above, even for short text.
                        Box(

                            modifier = Modifier
                                .padding(
                                    top = 3.dp
                                )
                                .heightIn(min = 40.dp)
                                .widthIn(min = 62.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .onClick { onCall() },

                            contentAlignment = Alignment.Center
                        )
                        {
                            // Read through a delegate, so the label follows the resolved string if
                            // it changes after the first composition.
                            val callText by stringResolver.rememberString("taxi.ride.call")

                            BottomSheet(

                                text = callText,

                                modifier = Modifier
                                    .padding(
                                        start = 8.dp,
                                        end = 8.dp
                                    ),

                                color = ColorPalette.bodyText,

                                fontSize = 14.sp,

                                fontWeight = FontWeight.Bold,

                                lineHeight = 19.sp,

                                maxLines = 1
                            )
                        }
                    }
                }

                Spacer(Modifier.weight(1f))
            }

            Spacer(Modifier.height(7.dp))


            /*
            ======================
            PICKUP
            ======================
            */

            RoutePoint(R.drawable.map_pin_start, pickupText)


            /*
            ======================
            DROPOFF
            ======================
            */

            RoutePoint(R.drawable.map_pin_end, dropoffText, rideState == RideState.RideAccepted)


            /*
            ======================
            CANCEL
            ======================
            */

            if(rideState == RideState.RideAccepted) {

                // The cancel row appears only in RideAccepted, the same state that sets the
                // dropoff flag above.
                Spacer(Modifier.height(4.dp))

                // The outer 8dp padding comes before clip and onClick, so the rounded tap area is
                // inset from the card edges; the padding after onClick lies inside the tap area
                // and only moves the text. The InvokeUnitAction is remembered per onCancel, so
                // onClick gets the same object on every recomposition until onCancel changes.
                Box(

                    modifier = Modifier
                        .heightIn(min = 48.dp)
                        .padding(
                            start = 8.dp,
                            end = 8.dp
                        )
                        .clip(RoundedCornerShape(16.dp))
                        .onClick(remember(onCancel) { InvokeUnitAction(onCancel) })
                        .padding(
                            start = 16.dp,
                            top = 4.dp,
                            end = 16.dp,
                            bottom = 4.dp
                        )
                        .fillMaxWidth(),

                    contentAlignment = Alignment.CenterStart
                )
                {
                    // Resolved the same way as the call label, following the string if it changes.
                    val cancelText by stringResolver.rememberString("taxi.ride.cancel")

                    BottomSheet(

                        text = cancelText,

                        color = ColorPalette.bodyText,

                        fontSize = 15.sp,

                        fontWeight = FontWeight.Medium,

                        lineHeight = 20.sp,

                        maxLines = 1
                    )
                }

                // Both branches end the card with a bottomInset spacer: 4dp after the cancel row,
                // 26dp when there is none.
                Spacer(Modifier.bottomInset().height(4.dp))
            } else {

                Spacer(Modifier.bottomInset().height(26.dp))
            }
        }
    }
}
