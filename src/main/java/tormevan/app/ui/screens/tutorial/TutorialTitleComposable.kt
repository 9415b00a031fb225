package tormevan.app.ui.screens.tutorial

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import theme.TextPrimary
import theme.TextSecondary

/**
 * A selected tab uses the primary color and weight e, others the secondary color and d; size and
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
        fontWeight = if (selected) FontWeight.e else FontWeight.d,
        textAlign = TextAlign.Center,
        lineHeight = 26.sp,
        style = MaterialTheme.typography.e,
    )
}
