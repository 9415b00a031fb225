package app.scancode.ui

import app.ui.navigation.NavigationCommand
import app.flow.q_2
import c8.n_2
import com.squareup.moshi.Moshi
import tormevan.app.ui.screens.scancode.ScanCodeArgs

/**
 * Generates navigation commands for the scan code screen.
 */
val ScanCodeArgs.destination: NavigationCommand.Navigate
    get() {
        val builder = Moshi.Builder()
        val moshi = Moshi(builder)
        val json = moshi.a(ScanCodeArgs::class.java).e(this)
        // % is escaped first so the %2B added next is not rewritten. For example, a+b% becomes
        // a%2Bb%25.
        val safeJson = json.replace("%", "%25").replace("+", "%2B")
        val encoded = q_2.h(safeJson)
        val route = "scanCodeRoute/{argumentPlaceholder}".replace("{argumentPlaceholder}", encoded)
        return NavigationCommand.Navigate(
            route,
            n_2.r {
                it.b = true
            }
        )
    }
