package tormevan.app.ui.screens.tutorial

import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import theme.TextPrimary
import theme.TextSecondary

/**
 * A selected tab uses the primary color and medium weight, others the secondary color and normal; size and
 * line height stay the same.
 */
internal fun tutorialTabTitle(
    selected: Boolean,
    title: String,
): @Composable () -> Unit = {
    Text(
        text = title,
        color = if (selected) TextPrimary else TextSecondary,
        fontSize = 14.sp,
        fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal,
        textAlign = TextAlign.Center,
        lineHeight = 26.sp,
        style = MaterialTheme.typography.h5,
    )
}
