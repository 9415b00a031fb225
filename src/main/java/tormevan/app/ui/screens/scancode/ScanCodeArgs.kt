/*
 * Options for opening the scan screen; both flags default to false.
 */
package tormevan.app.ui.screens.scancode

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScanCodeArgs(
    val isPromo: Boolean = false,
    val isFromScanButton: Boolean = false,
)
