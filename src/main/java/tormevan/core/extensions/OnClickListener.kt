package tormevan.core.extensions

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A click, with the ripple shown or not. */
@Composable
fun Modifier.onClickListener(ripple: Boolean, onClick: () -> Unit): Modifier =
    if (ripple) clickable(onClick = onClick) else noRippleClickable(onClick)
