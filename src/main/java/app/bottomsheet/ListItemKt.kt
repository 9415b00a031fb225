/*
 * Builds the app's bottom sheets. BottomSheetBody draws a drag handle above a white surface with
 * rounded top corners, and shows SheetHeader only when a title is given. The header's close button
 * is where the caller's onClick is wired in. AppModalBottomSheet and AppModalBottomSheetLayout
 * only pass their arguments on, to the accompanist navigation sheet layout and the Material sheet
 * layout. Both default to a transparent background and zero elevation, so what the sheet looks
 * like comes from its content.
 */
package app.bottomsheet

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import modifiers.sheetContainer
import modifiers.sheetContent
import com.google.accompanist.navigation.material.ModalBottomSheetLayout as SheetLayout
import com.google.accompanist.navigation.material.BottomSheetNavigator as SheetLayoutState
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import theme.CompactTitleColor
import theme.DividerColor
import theme.SubtitleColor
import theme.TitleColor

/**
 * Bottom sheet body: a drag handle above a rounded surface holding an optional
 * header and the sheet's content, which scrolls when [scrollable] is set.
 */
@Composable
fun BottomSheetBody(
    onClick: () -> Unit,
    title: String? = null,
    compact: Boolean = false,
    subtitle: String? = null,
    scrollable: Boolean = true,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The handle sits outside the Surface, so it stays visible above the surface's rounded top
    // corners, and the Surface's 6dp top padding is the gap between them.
    Column(modifier = Modifier.sheetContainer()) {
        // Drag handle
        Box(
            Modifier
                .size(34.dp, 4.dp)
                .align(Alignment.CenterHorizontally)
                .background(Color.Black.copy(alpha = 0.2f), RoundedCornerShape(50))
        )
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 6.dp),
            shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
            color = Color.White,
            elevation = 14.dp,
        ) {
            Column {
                // With a null title there is no header, so compact and subtitle have no effect and
                // onClick is never bound to anything.
                if (title != null) {
                    SheetHeader(title, compact, onClick, subtitle)
                }
                // The scroll state is remembered inside this branch, so it only exists while
                // scrollable is true. animateContentSize comes after verticalScroll so that
                // growing or shrinking content animates the scroll viewport's size.
                val scrollModifier = if (scrollable) {
                    Modifier
                        .verticalScroll(rememberScrollState())
                        .animateContentSize()
                } else {
                    Modifier
                }
                // sheetContent() is chained after the scroll modifiers, so it applies to the
                // content inside the scrolling region rather than to the viewport.
                Column(modifier = scrollModifier.sheetContent()) {
                    content()
                }
            }
        }
    }
}

/**
 * Arguments are passed by position, so their order must match the accompanist
 * ModalBottomSheetLayout signature; sheetState is the BottomSheetNavigator under its import alias.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
@Composable
fun AppModalBottomSheet(
    sheetState: SheetLayoutState,
    modifier: Modifier = Modifier,
    sheetShape: Shape = MaterialTheme.shapes.large,
    sheetElevation: Dp = 0.dp,
    sheetBackgroundColor: Color = Color.Transparent,
    sheetContentColor: Color = contentColorFor(sheetBackgroundColor),
    scrimColor: Color = Color.Black.copy(alpha = 0.3f),
    content: @Composable () -> Unit,
) {
    SheetLayout(
        sheetState,
        modifier,
        sheetShape,
        sheetElevation,
        sheetBackgroundColor,
        sheetContentColor,
        scrimColor,
        content,
    )
}

/**
 * The default state starts Hidden and skips the half-expanded stop, so the sheet moves straight
 * between hidden and fully expanded. When the background is transparent, contentColorFor falls
 * back to the current LocalContentColor.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AppModalBottomSheetLayout(
    sheetContent: @Composable ColumnScope.() -> Unit,
    modifier: Modifier = Modifier,
    sheetState: ModalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    ),
    sheetShape: Shape = MaterialTheme.shapes.large,
    sheetElevation: Dp = 0.dp,
    sheetBackgroundColor: Color = Color.Transparent,
    sheetContentColor: Color = contentColorFor(sheetBackgroundColor),
    scrimColor: Color = Color.Black.copy(alpha = 0.3f),
    content: @Composable () -> Unit,
) {
    ModalBottomSheetLayout(
        sheetContent = sheetContent,
        modifier = modifier,
        sheetState = sheetState,
        sheetShape = sheetShape,
        sheetElevation = sheetElevation,
        sheetBackgroundColor = sheetBackgroundColor,
        sheetContentColor = sheetContentColor,
        scrimColor = scrimColor,
        content = content,
    )
}

/**
 * Sheet header with a close button. The compact form shows a centered title;
 * the regular form shows title and optional subtitle followed by a divider.
 */
@Composable
fun SheetHeader(
    title: String,
    compact: Boolean,
    onClick: () -> Unit,
    subtitle: String?,
) {
    // In the compact form, the 48dp start padding matches the 48dp touch target of the IconButton
    // at the end. Because the space is balanced, the weighted, center-aligned title stays centered
    // across the whole row.
    if (compact) {
        Row(modifier = Modifier.padding(start = 48.dp)) {
            Text(
                text = title,
                modifier = Modifier
                    .padding(top = 30.dp, bottom = 16.dp)
                    .weight(1f),
                color = CompactTitleColor,
                fontSize = 24.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
                maxLines = 1,
            )
            // Unlike the regular form, this close button has no end padding, so it sits flush with
            // the row's end.
            IconButton(onClick = onClick) {
                Icon(Icons.Default.Close, contentDescription = null)
            }
        }
    } else {
        // The regular layout left-aligns the text at 24dp and vertically centers the close button
        // against the title block, whether or not there is a subtitle.
        Row(
            modifier = Modifier.padding(start = 24.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The bottom padding shrinks to 7dp when there is a subtitle, because the second line
            // of text already adds height; with only a title the padding is an even 16dp on both
            // sides.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 16.dp, bottom = if (subtitle != null) 7.dp else 16.dp)
            ) {
                Text(
                    text = title,
                    color = TitleColor,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 33.sp,
                    maxLines = 1,
                )
                if (subtitle != null) {
                    Text(
                        text = subtitle,
                        color = SubtitleColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        maxLines = 1,
                    )
                }
            }
            // The 12dp end padding keeps the close button away from the sheet's rounded edge.
            IconButton(
                onClick = onClick,
                modifier = Modifier.padding(end = 12.dp),
            ) {
                Icon(Icons.Default.Close, contentDescription = null)
            }
        }
    }
    // Only the regular header gets a full-width divider; the compact title runs straight into the
    // content.
    if (!compact) {
        Divider(modifier = Modifier.fillMaxWidth(), color = DividerColor)
    }
}
