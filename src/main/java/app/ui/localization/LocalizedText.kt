package app.ui.localization

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.localization.Localization

/** The remembered text for a localization key (common.rememberImageResource). */
@Composable
fun localizedString(localization: Localization, key: String): State<String> = common.rememberImageResource(localization, key)
