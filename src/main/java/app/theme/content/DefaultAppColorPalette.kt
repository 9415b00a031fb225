/*
 * Declares LocalAppColorPalette as a static composition local whose default factory throws
 * IllegalStateException, so reading it outside a provider such as AppTheme fails instead of
 * yielding a palette.
 */
package app.theme.content

import androidx.compose.runtime.staticCompositionLocalOf
import kotlin.jvm.internal.Lambda

internal val LocalAppColorPalette = staticCompositionLocalOf<ColorTokens>(DefaultAppColorPalette.INSTANCE)

internal class DefaultAppColorPalette : Lambda<Nothing>(0), Function0<Nothing> {

    companion object {
        val INSTANCE = DefaultAppColorPalette()
    }

    override fun invoke(): Nothing {
        throw IllegalStateException("No AppColorPalette provided".toString())
    }
}
