package ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.localization.Localization

/** The remembered text for a localization key (common.rememberImageResource). */
@Composable
fun Localization.rememberImageResource(key: String): State<String> = common.rememberImageResource(this, key)
