/*
 * Builds the navigation command for the scan code screen: the arguments become JSON through Moshi,
 * are escaped and URL-encoded into the route's placeholder, and navigation is single-top.
 */
package app.scancode.ui

import app.ui.navigation.NavigationCommand
import app.flow.MediaFormats
import androidx.navigation.navOptions
import com.squareup.moshi.Moshi
import tormevan.app.ui.screens.scancode.ScanCodeArgs

/**
 * Generates navigation commands for the scan code screen.
 */
val ScanCodeArgs.destination: NavigationCommand.NavigateTo
    get() {
        val builder = Moshi.Builder()
        val moshi = builder.build()
        val json = moshi.adapter(ScanCodeArgs::class.java).toJson(this)
        // Percent signs go first, so the escapes added for plus are not escaped again; for
        // example, "a+b%" becomes "a%2Bb%25".
        val safeJson = json.replace("%", "%25").replace("+", "%2B")
        val encoded = MediaFormats.urlEncode(safeJson)
        val route = "scanCodeRoute/{argumentPlaceholder}".replace("{argumentPlaceholder}", encoded)
        return NavigationCommand.NavigateTo(
            route,
            navOptions {
                launchSingleTop = true
            }
        )
    }
