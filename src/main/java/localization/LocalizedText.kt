package localization

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.localization.Localization

/** The remembered text for a localization key (common.rememberImageResource). */
@Composable
fun rememberLocalizedString(localization: Localization, key: String): State<String> =
    common.rememberImageResource(localization, key)

/** The remembered text for a localization key, under the name other screens import. */
@Composable
fun rememberTranslation(localization: Localization, key: String): State<String> = common.rememberImageResource(localization, key)
