/*
 * Builds modal dialogs on top of Compose's Dialog window. DialogSurface supplies the window and a
 * white, rounded column that is three quarters of the screen width. DialogWithActions and
 * ChoiceDialog each pass DialogSurface a body lambda that lays out their own text and buttons.
 * DialogWithActions stacks an optional image, title, message and custom content, then uses the
 * presence of a negative label to choose between a row of buttons and a vertical stack of buttons.
 * ChoiceDialog shows a title, then either a loading indicator or a scrollable list of choice rows
 * followed by one button.
 */
package app.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.theme.content.ColorTokens
import app.theme.content.LocalAppColorPalette
import components.AppText
import coil.compose.AsyncImage
import tormevan.core.extensions.dialogBody

/**
 * ダイアログの外枠（白背景・角丸）
 */
@Composable
fun DialogSurface(
    onDismiss: () -> Unit,
    dismissOnBackPress: Boolean? = null,
    dismissOnClickOutside: Boolean? = null,
    content: @Composable () -> Unit
) {
    // Reading content through rememberUpdatedState makes the dialog body invoke whichever lambda
    // the latest recomposition passed, even if the Dialog content block still holds an earlier
    // capture.
    val currentContent by rememberUpdatedState(content)
    // A null dismiss flag falls back to true, so callers that omit the flags get a dialog that
    // closes on back press and on outside taps. usePlatformDefaultWidth = false removes the
    // platform width cap, so the fillMaxWidth fraction below decides the width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = dismissOnBackPress ?: true,
            dismissOnClickOutside = dismissOnClickOutside ?: true,
            usePlatformDefaultWidth = false
        )
    ) {
        // Modifier order matters here. Padding comes first and acts as an outer margin, so the
        // white rounded background covers only the area inside it. fillMaxWidth(0.75f) gives, for
        // example, a 270dp card in a 360dp-wide window.
        Column(
            modifier = Modifier
                .padding(top = 24.dp, bottom = 24.dp)
                .fillMaxWidth(0.75f)
                .background(Color.White, RoundedCornerShape(16.dp)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            currentContent()
        }
    }
}

/**
 * 汎用ダイアログ（画像付き対応）
 */
@Composable
fun DialogWithActions(
    onDismiss: () -> Unit = NoOpActionOne,
    image: Any? = null,
    imageFontSize: TextUnit = 40.sp,
    title: String? = null,
    titleFontSize: TextUnit = 18.sp,
    message: String? = null,
    messageFontSize: TextUnit = 14.sp,
    content: (@Composable () -> Unit)? = null,
    neutralText: String? = null,
    onNeutral: () -> Unit = NoOpActionTwo,
    positiveText: String,
    onPositive: () -> Unit,
    positiveColor: Color = LocalAppColorPalette.current.primary,
    positiveLoading: Boolean = false,
    positiveEnabled: Boolean = true,
    imageWidth: Int? = null,
    imageHeight: Int? = null,
    dismissOnBackPress: Boolean? = null,
    dismissOnClickOutside: Boolean? = null,
    negativeText: String? = null,
    onNegative: () -> Unit = NoOpActionThree,
    negativeColor: Color = LocalAppColorPalette.current.primary
) {
    // The dismiss flags are forwarded unchanged, so null still means the dialog can be dismissed.
    DialogSurface(
        onDismiss = onDismiss,
        dismissOnBackPress = dismissOnBackPress,
        dismissOnClickOutside = dismissOnClickOutside
    ) {
        Column(
            modifier = Modifier
                .padding(start = 24.dp, top = 12.dp, end = 24.dp)
                .dialogBody(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The type of image decides how it is drawn. A String is drawn as Text sized by
            // imageFontSize, and any other non-null value is handed to Coil as the model.
            if (image != null) {
                if (image is String) {
                    // A text image (e.g. an emoji) is drawn as text
                    Text(
                        text = image,
                        modifier = Modifier.padding(top = 18.dp),
                        fontSize = imageFontSize,
                        fontWeight = FontWeight.Medium,
                        lineHeight = imageFontSize,
                        style = MaterialTheme.typography.h5
                    )
                } else {
                    AsyncImage(
                        model = image,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = 18.dp)
                            .then(
                                if (imageWidth != null && imageHeight != null) {
                                    // A fixed size is applied only when both dimensions are given,
                                    // and the integers are read as dp. With one or neither
                                    // dimension, AsyncImage keeps the size it measures itself.
                                    Modifier.size(imageWidth.dp, imageHeight.dp)
                                } else {
                                    Modifier
                                }
                            )
                    )
                }
            }
            // The gap above the message is smaller when a title is shown
            var messageTopPadding = 24.dp
            if (title != null) {
                Text(
                    text = title,
                    modifier = Modifier.padding(top = 18.dp),
                    color = ColorTokens.TextPrimary,
                    fontSize = titleFontSize,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp,
                    style = MaterialTheme.typography.h5
                )
                // For example, with a title and a message, the message starts 11dp below the
                // title. With a message alone, it starts 24dp below the image or the top of the
                // body.
                messageTopPadding = 11.dp
            }
            if (message != null) {
                Text(
                    text = message,
                    modifier = Modifier.padding(top = messageTopPadding),
                    color = ColorTokens.TextPrimary,
                    fontSize = messageFontSize,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    lineHeight = 19.sp,
                    style = MaterialTheme.typography.h5
                )
            }
            // Caller-supplied content sits between the message and the buttons.
            content?.invoke()
            // The presence of negativeText chooses the layout. Without it, the neutral and
            // positive buttons share one row. With it, the buttons stack vertically in the order
            // positive, negative, neutral.
            if (negativeText == null) {
                Row(modifier = Modifier.padding(top = 21.dp, bottom = 24.dp)) {
                    if (neutralText != null) {
                        // Weighted spacers split the free width equally. With a neutral button
                        // there are three equal gaps around the two buttons. Without one, two gaps
                        // center the positive button.
                        Spacer(Modifier.weight(1f))
                        DialogButton(
                            onClick = { onNeutral() },
                            color = ColorTokens.ButtonNeutral,
                            text = neutralText,
                            fontSize = 16.sp,
                            lineHeight = 21.sp
                        )
                    }
                    Spacer(Modifier.weight(1f))
                    DialogButton(
                        onClick = { onPositive() },
                        enabled = positiveEnabled,
                        isLoading = positiveLoading,
                        color = positiveColor,
                        text = positiveText,
                        fontSize = 16.sp,
                        lineHeight = 21.sp
                    )
                    // The trailing spacer balances the leading ones, so the buttons stay centered
                    // rather than pushed to the end.
                    Spacer(Modifier.weight(1f))
                }
            } else {
                // Only the positive button sits directly under the 21dp gap. The negative and
                // neutral buttons each add 8dp of top padding.
                Column(
                    modifier = Modifier.padding(top = 21.dp, bottom = 24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    DialogButton(
                        onClick = { onPositive() },
                        enabled = positiveEnabled,
                        isLoading = positiveLoading,
                        color = positiveColor,
                        text = positiveText,
                        fontSize = 16.sp,
                        lineHeight = 21.sp
                    )
                    DialogButton(
                        onClick = { onNegative() },
                        modifier = Modifier.padding(top = 8.dp),
                        color = negativeColor,
                        text = negativeText,
                        fontSize = 16.sp,
                        lineHeight = 21.sp
                    )
                    if (neutralText != null) {
                        DialogButton(
                            onClick = { onNeutral() },
                            modifier = Modifier.padding(top = 8.dp),
                            color = ColorTokens.ButtonNeutral,
                            text = neutralText,
                            fontSize = 16.sp,
                            lineHeight = 21.sp
                        )
                    }
                }
            }
        }
    }
}

/**
 * 選択ダイアログ（リスト選択など）
 */
@Composable
fun ChoiceDialog(
    onDismiss: () -> Unit,
    title: String,
    items: List<ChoiceItem>,
    selectedId: String? = null,
    buttonText: String,
    onButtonClick: () -> Unit,
    buttonLoading: Boolean = false,
    isLoading: Boolean = false
) {
    // No dismiss flags are passed, so this dialog always closes on back press and on outside taps.
    DialogSurface(onDismiss = onDismiss) {
        Column(
            modifier = Modifier.dialogBody(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // maxLines = 1 keeps the title on a single line, whatever its length.
            AppText(
                text = title,
                modifier = Modifier.padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 10.dp),
                color = ColorTokens.TextPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
                maxLines = 1
            )
            // While isLoading is true, both the list and the button are left out, so onButtonClick
            // cannot be triggered.
            if (isLoading) {
                Box(
                    modifier = Modifier.padding(top = 18.dp, bottom = 32.dp),
                    contentAlignment = Alignment.Center
                ) {
                    LoadingIndicator()
                }
            } else {
                // weight(1f) sizes the list from the height left after the title and button are
                // measured. verticalScroll lets items beyond that height scroll, which keeps the
                // button below the list.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                ) {
                    items.forEachIndexed { _, item ->
                        ChoiceRow(
                            text = item.text,
                            onClick = if (item is ClickableChoiceItem) {
                                { item.onClick() }
                            } else {
                                // Only ClickableChoiceItem entries get a click handler. Every
                                // other item passes null.
                                null
                            },
                            trailing = { ChoiceItemTrailing(item = item, selectedId = selectedId) }
                        )
                    }
                }
                // onButtonClick is wrapped in a new lambda, so the button invokes the current
                // parameter value.
                DialogButton(
                    onClick = { onButtonClick() },
                    modifier = Modifier.padding(top = 10.dp, bottom = 24.dp),
                    isLoading = buttonLoading,
                    text = buttonText,
                    fontSize = 16.sp,
                    lineHeight = 21.sp
                )
            }
        }
    }
}
