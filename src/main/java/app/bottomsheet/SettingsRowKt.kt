/*
 * Draws settings-list rows in Compose. SettingsItem picks a default end icon, optionally wraps the
 * row in swipe-to-dismiss and adds a trailing element below it, then hands drawing to
 * SettingsRowWithDescription, which lays out an optional slot, a single-line title and the icon in
 * one rounded, clickable row. SectionTitle is a separate header strip.
 */
package app.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DismissDirection
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.SwipeToDismiss
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.content.ColorPalette
import components.AppText
import dunaroll.app.R
import tormevan.core.extensions.clickableModifier

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SettingsItem(
    title: String,
    titleColor: Color = ColorPalette.TextPrimary,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    loading: Boolean = false,
    leadingIcon: @Composable () -> Unit = {
        if (loading) {
            // This default reads loading, so a spinner replaces the arrow while loading; a custom
            // leadingIcon has to handle loading itself.
            LoadingIndicator(color = ColorPalette.Accent)
        } else {
            Image(
                painterResource(R.drawable.ic_arrow_to_right),
                null,
                alignment = Alignment.Center
            )
        }
    },
    swipe: SwipeToDismissParams? = null,
    trailing: (@Composable () -> Unit)? = { Divider() },
    fontSize: TextUnit = 16.sp,
    fontWeight: FontWeight = FontWeight.Normal,
    titleSize: TextUnit = 22.sp,
    content: (@Composable () -> Unit)? = null
) {
    Column {
        // Arguments are positional: titleSize lands in descriptionSize, which becomes the title's
        // line height, and content fills the description slot.
        val row: @Composable () -> Unit = {
            SettingsRowWithDescription(
                title,
                titleColor,
                onClick,
                enabled,
                loading,
                leadingIcon,
                fontSize,
                fontWeight,
                titleSize,
                content
            )
        }
        // The caller owns the dismiss state; FractionalThreshold(0.5f) means the row must be
        // dragged past half the distance to its dismissed position before release dismisses it.
        if (swipe != null) {
            // Only swiping from end to start dismisses the row
            SwipeToDismiss(
                state = swipe.state,
                directions = setOf(DismissDirection.EndToStart),
                dismissThresholds = { FractionalThreshold(0.5f) },
                background = swipe.background
            ) {
                row()
            }
        } else {
            row()
        }
        // The trailing element is outside the swipe wrapper, so it stays put while the row slides;
        // null drops the default Divider.
        trailing?.invoke()
    }
}

@Composable
fun SectionTitle(
    title: String,
) = Row(modifier = Modifier
    .fillMaxSize()
    .background(ColorPalette.SectionHeader)
) {
    // The weighted spacer takes all free width, pushing the title to the end edge.
    Spacer(Modifier.weight(1f))
    AppText(
        title,
        Modifier
            .align(Alignment.CenterVertically)
            .padding(end = 21.dp),
        Color.White,
        16.sp,
        fontWeight = FontWeight.Normal
    )
}

@Composable
fun SettingsRowWithDescription(
    title: String,
    titleColor: Color = ColorPalette.TextPrimary,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    loading: Boolean = false,
    leadingIcon: @Composable () -> Unit = {},
    fontSize: TextUnit = 16.sp,
    fontWeight: FontWeight = FontWeight.Normal,
    descriptionSize: TextUnit = TextUnit.Unspecified,
    description: (@Composable () -> Unit)? = null
){
  val PAD = 15.dp

  // Clicks are only handled while the row is enabled and not loading
  val clickModifier = if (onClick != null && enabled && !loading) {
      // Keyed on onClick, the wrapper lambda stays the same instance across recompositions until a
      // different onClick arrives.
      val click = remember(onClick) { { onClick() } }
      Modifier.clickableModifier(onClick = click)
  } else {
      Modifier
  }

  // Modifier order matters: the white background comes before the 8dp margin, so it spans the full
  // width, while the clip and click area start inside that margin with 16dp corners. The inner
  // 16dp padding is still clickable.
  Column(
      modifier = Modifier
          .background(Color.White)
          .padding(start = 8.dp, end = 8.dp)
          .clip(RoundedCornerShape(16.dp))
          .then(clickModifier)
          .padding(start = 16.dp, end = 16.dp)
  ) {
    Row(
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
    ) {
      // The description slot sits before the title in the row, not beneath it.
      description?.invoke()
      // Weight 1f gives the title whatever width the other slots leave, cut to one line; the icon
      // slot follows it at the row's end.
      AppText(
          title,
          Modifier
              .padding(top = PAD, end = 12.dp, bottom = PAD)
              .weight(1f),
          titleColor,
          fontSize,
          fontWeight = fontWeight,
          lineHeight = descriptionSize,
          maxLines = 1
      )
      leadingIcon()
    }
  }
}
