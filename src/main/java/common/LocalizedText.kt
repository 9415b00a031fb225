/*
 * Exposes the text for a localization key under several names, each passing straight through to
 * app.ui.base.rememberImageResource.
 */
package common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.localization.Localization

/** The text for a localization key: the project's own app.ui.base.rememberImageResource, under this package. */
@Composable
fun rememberImageResource(localization: Localization, key: String): State<String> =
    app.ui.base.rememberImageResource(localization, key)

/**
 * localizedText, translate and localizedString all give what rememberImageResource gives for the
 * same localization and key.
 */
@Composable
fun localizedText(localization: Localization, key: String): State<String> = rememberImageResource(localization, key)

@Composable
fun translate(localization: Localization, key: String): State<String> = rememberImageResource(localization, key)

@Composable
fun localizedString(localization: Localization, key: String): State<String> = rememberImageResource(localization, key)
