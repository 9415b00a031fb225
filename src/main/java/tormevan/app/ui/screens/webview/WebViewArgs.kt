/*
 * Carries the link and title that WebViewViewModel decodes from its navigation argument.
 */
package tormevan.app.ui.screens.webview

import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class WebViewArgs(
    val link: String,
    val title: String
)
