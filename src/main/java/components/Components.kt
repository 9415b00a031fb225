/*
 * Builds the app's shared Compose pieces on top of Material, with ColorPalette supplying their
 * default colours. AppText is the base text, and TopBar and both buttons draw their labels with
 * it. AppButton keeps a per-call-site timestamp of its last accepted click so quick repeats are
 * dropped; PrimaryButton only blocks clicks while loading. TopBar, its onBack overload and
 * AppBottomSheetsTop all end in the same Box layout, and StyledText forwards to AppText.
 */
package components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.content.ColorPalette

/** Height of the screens' top bar. */
val TopBarHeight = 56.dp

/** The app's text: Material text with the app's default colour. */
@Composable
fun AppText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = ColorPalette.textPrimary,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current,
) {
    // Overflow is always Ellipsis, but it only shows when maxLines or the available size cuts the
    // text off; with the default Int.MAX_VALUE lines the text wraps instead.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        letterSpacing = letterSpacing,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style = style,
    )
}

/** A screen's top bar: a back arrow and the title. */
@Composable
fun TopBar(title: String, onBackClick: () -> Unit, modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so a background it adds (as BackTopBar's white) covers
    // the whole bar at its fixed TopBarHeight.
    Box(modifier.fillMaxWidth().height(TopBarHeight)) {
        IconButton(onClick = onBackClick, modifier = Modifier.align(Alignment.CenterStart)) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = ColorPalette.iconTint)
        }
        // The title is centred in the whole bar, not in the space after the arrow; 56 dp of
        // padding on both sides keeps it clear of the arrow and still centred, and a long title is
        // cut to one line.
        AppText(
            text = title,
            modifier = Modifier.align(Alignment.Center).padding(horizontal = 56.dp),
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            maxLines = 1,
        )
    }
}

/** [TopBar] under the parameter name the scan screen gives. */
@Composable
fun TopBar(title: String, onBack: () -> Unit) = TopBar(title = title, onBackClick = onBack)

/** The top of a sheet-like screen (the web payment page): [TopBar]. */
@Composable
fun AppBottomSheetsTop(title: String, onBackClick: () -> Unit) = TopBar(title, onBackClick)

/** A full-screen progress indicator, shown while a screen loads. */
@Composable
fun LoadingContent() {
    // Fills all the space it is given and centres the indicator in it.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = ColorPalette.loadingColor)
    }
}

/**
 * The app's button. While loading it shows a progress indicator in place of its content and
 * ignores clicks; a click within delayMillis of the previous one is dropped. `loading` is
 * another name of `isLoading`. With no content, the text is shown.
 */
@Composable
fun AppButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String? = null,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    loading: Boolean = isLoading,
    secondary: Boolean = false,
    iconOnly: Boolean = false,
    delayMillis: Long = 500,
    textColor: Color = if (secondary) ColorPalette.textPrimary else ColorPalette.buttonContent,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = if (secondary) ColorPalette.secondaryBackground else ColorPalette.Accent,
        contentColor = textColor,
    ),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: (@Composable RowScope.() -> Unit)? = null,
) {
    // The last accepted click time lives in a remembered one-element array, so it survives
    // recomposition and writing it does not cause one. It starts at 0, so the first click always
    // passes.
    val lastClick = remember { longArrayOf(0L) }
    Button(
        onClick = {
            val now = System.currentTimeMillis()
            if (!loading && now - lastClick[0] >= delayMillis) {
                // Only an accepted click moves the timestamp. With delayMillis 500, clicks at
                // 1000, 1300 and 1600 ms run, are dropped, and run: 1300 − 1000 = 300 is under
                // 500, while 1600 − 1000 = 600 is not.
                lastClick[0] = now
                onClick()
            }
        },
        modifier = modifier,
        enabled = enabled,
        shape = if (iconOnly) RoundedCornerShape(50) else RoundedCornerShape(14.dp),
        colors = colors,
        contentPadding = contentPadding,
    ) {
        // The first matching branch wins: loading hides both content and text, content outranks
        // text, and with neither the button has no body.
        when {
            // A 24 dp spinner in textColor stands in for the label while loading.
            loading -> CircularProgressIndicator(Modifier.size(24.dp), color = textColor, strokeWidth = 2.dp)
            content != null -> content()
            // The text is drawn in textColor rather than in the colours' content colour.
            text != null -> AppText(text = text, color = textColor, fontSize = 16.sp, fontWeight = FontWeight.Medium, maxLines = 1)
        }
    }
}

/** The main action of a screen: filled, or outlined with an optional leading icon. */
@Composable
fun PrimaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    icon: Painter? = null,
    outlined: Boolean = false,
    shape: Shape = RoundedCornerShape(14.dp),
    colors: ButtonColors = if (outlined) ButtonDefaults.outlinedButtonColors(contentColor = ColorPalette.Accent)
        else ButtonDefaults.buttonColors(backgroundColor = ColorPalette.Accent, contentColor = ColorPalette.buttonContent),
) {
    // One body serves both the filled and the outlined button, so they look the same inside.
    val body: @Composable RowScope.() -> Unit = {
        if (isLoading) {
            // No colour is passed, so the spinner uses CircularProgressIndicator's default colour
            // rather than the button's content colour.
            CircularProgressIndicator(Modifier.size(24.dp), strokeWidth = 2.dp)
        } else {
            // When an icon is given, it sits 8 dp before the text and takes Icon's default tint,
            // the local content colour the button provides.
            if (icon != null) Icon(icon, contentDescription = null, modifier = Modifier.padding(end = 8.dp))
            // Color.Unspecified makes the text take the button's content colour, so it follows
            // colors, including the disabled colour.
            AppText(text = text, color = Color.Unspecified, fontSize = 16.sp, fontWeight = FontWeight.Medium, maxLines = 1)
        }
    }
    // Clicks are dropped while loading; unlike AppButton, this button does not filter quick
    // repeats.
    val click = { if (!isLoading) onClick() }
    if (outlined) {
        // The outlined form adds its own 1 dp accent border; shape and colours still come from the
        // parameters.
        OutlinedButton(click, modifier.height(54.dp), enabled, shape = shape, colors = colors,
            border = BorderStroke(1.dp, ColorPalette.Accent), content = body)
    } else {
        Button(click, modifier.height(54.dp), enabled, shape = shape, colors = colors, content = body)
    }
}

/** The app's tab row: Material's, on white, in the app's text colour. */
@Composable
fun AppTabRow(selectedTabIndex: Int, modifier: Modifier = Modifier, tabs: @Composable () -> Unit) =
    androidx.compose.material.TabRow(selectedTabIndex, modifier, backgroundColor = Color.White, contentColor = ColorPalette.textPrimary, tabs = tabs)

/** The app's text under the name the side menu calls (AppText). */
@Composable
fun StyledText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = ColorPalette.textPrimary,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current,
) = AppText(text, modifier, color, fontSize, fontWeight, lineHeight, maxLines = maxLines, style = style)
