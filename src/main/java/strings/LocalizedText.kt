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

/** The remembered text for a localization key, under the name the zone info sheet calls. */
@Composable
fun Localization.stringState(key: String): State<String> = common.rememberImageResource(this, key)

/** The remembered text for a localization key, under the name the side menu calls. */
@Composable
fun localizedState(localization: Localization, key: String): State<String> = common.rememberImageResource(localization, key)
