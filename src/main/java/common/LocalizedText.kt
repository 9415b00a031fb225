package common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.localization.Localization

/**
 * The text for a localization key, remembered until the localization changes; a key the
 * localization lacks shows as itself.
 */
@Composable
fun rememberImageResource(localization: Localization, key: String): State<String> =
    remember(localization, key) { mutableStateOf(localization[key]) }

@Composable
fun localizedText(localization: Localization, key: String): State<String> = rememberImageResource(localization, key)

@Composable
fun translate(localization: Localization, key: String): State<String> = rememberImageResource(localization, key)
