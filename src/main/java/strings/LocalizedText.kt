package strings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.localization.Localization

/** The remembered text for a localization key (common.rememberImageResource). */
@Composable
fun rememberImageResource(localization: Localization, key: String): State<String> =
    common.rememberImageResource(localization, key)

@Composable
@JvmName("rememberImageResourceOf")
fun Localization.rememberImageResource(key: String): State<String> = common.rememberImageResource(this, key)
