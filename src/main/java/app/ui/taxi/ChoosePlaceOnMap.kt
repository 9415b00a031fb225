/*
 * Draws the choose-on-map screen: a large pin centred in the free space above a white bottom
 * sheet. The sheet holds a field row (small pin, place name, optional loading indicator) and a
 * confirm control. Data comes in only through parameters, and goes out only through the height
 * callback and onConfirm.
 */
package app.ui.taxi

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.bottomsheet.BottomSheet
import components.PageSurface
import app.localization.Localization
import app.ui.localization.localizedString
import app.bottomsheet.LoadingIndicator
import app.theme.content.AppTheme
import app.theme.content.ColorTokens
import dunaroll.app.R

/**
 * Stacks two icons in one Box: map_pin tinted with the surface colour, then the start or end
 * drawable tinted primary. Box draws the later icon on top.
 */
@Composable
fun MapPinMarker(modifier: Modifier, isStart: Boolean) {
    Box(modifier = modifier) {
        Icon(
            painter = painterResource(R.drawable.map_pin),
            contentDescription = null,
            tint = AppTheme.colors.surface
        )
        Icon(
            painter = painterResource(
                if (isStart) {
                    R.drawable.map_pin_start
                } else {
                    R.drawable.map_pin_end
                }
            ),
            contentDescription = null,
            tint = AppTheme.colors.primary
        )
    }
}

@Composable
fun PlaceSelectorContent(
    localization: Localization,
    onIndexChanged: (Int) -> Unit,
    isStart: Boolean,
    placeName: String,
    isLoading: Boolean,
    onConfirm: () -> Unit,
    isVisible: Boolean,
) {
    Column {
        // The two equal-weight spacers split the free height evenly, which centres the padded pin
        // between them.
        Spacer(modifier = Modifier.weight(1f))
        // A 58dp icon over 58dp of bottom padding makes a 116dp element whose centre is the icon's
        // bottom edge. That edge, not the icon's middle, lands on the centre of the free space.
        MapPinMarker(
            modifier = Modifier
                .padding(bottom = 58.dp)
                .size(58.dp)
                .align(Alignment.CenterHorizontally),
            isStart = isStart,
        )
        Spacer(modifier = Modifier.weight(1f))
        // onSizeChanged comes after the top padding, so the pixel height it reports leaves out the
        // 4dp gap. It does include the navigation-bar inset added inside.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp)
                // Reports the measured height of the sheet.
                .onSizeChanged { onIndexChanged(it.height) },
            shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
            color = Color.White,
            elevation = 14.dp,
        ) {
            Column(modifier = Modifier.navigationBarsPadding()) {
                // The background sits between the 24dp outer padding and the 14dp inner start
                // padding. So the rounded box is inset from the sheet, and its content is inset
                // again from the box.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, top = 37.dp, end = 24.dp)
                        .background(ColorTokens.fieldBackground, RoundedCornerShape(14.dp))
                        .padding(start = 14.dp)
                        .heightIn(min = 48.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    MapPinMarker(
                        modifier = Modifier
                            .padding(end = 10.dp)
                            .size(25.dp),
                        isStart = isStart,
                    )
                    // Weight 1f gives the name all the width left over. While loading, the end
                    // padding drops from 14dp to 4dp so the 30-size indicator sits close to the
                    // text.
                    BottomSheet(
                        placeName,
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = if (isLoading) 4.dp else 14.dp),
                        color = ColorTokens.text,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 20.sp,
                        maxLines = 1,
                    )
                    if (isLoading) {
                        LoadingIndicator(size = 30, color = ColorTokens.accent)
                    }
                }
                val confirmLabel = localizedString(localization, "taxi.choose.destination.choose.on.map.confirm").value
                // Enabled only with a non-blank name and no load running. A name of only spaces,
                // or isLoading true, keeps confirm disabled.
                PageSurface(
                    onClick = onConfirm,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, top = 28.dp, end = 24.dp, bottom = 20.dp),
                    enabled = placeName.isNotBlank() && !isLoading,
                    text = confirmLabel,
                    height = 54,
                    sheetValue = isVisible,
                )
            }
        }
    }
}
