/*
 * Gives each use in the app a named colour, built from about a dozen opaque ARGB base values. Most
 * entries alias one of those bases, so changing a base value such as Accent or textPrimary changes
 * every alias that copies it. Because an object's properties initialize from top to bottom, each
 * alias has to stay below the base it copies.
 */
package app.theme.content

import androidx.compose.ui.graphics.Color

/** The app's fixed colours, named by their use. */
object ColorPalette {
    /**
     * The one green from which every accent-like alias below takes its value.
     */
    val Accent = Color(0xFF21C378)
    val accentText = Accent
    val highlight = Accent
    val primary = Accent
    val loading = Accent
    val loadingColor = Accent
    val unlockedButton = Accent
    val secondary = Color(0xFF212121)
    val textPrimary = Color(0xFF333333)
    /**
     * TextPrimary and textPrimary would both compile to a JVM getter named getTextPrimary;
     * renaming this getter avoids the clash, and TitleText and DescriptionText below follow the
     * same rule.
     */
    @get:JvmName("getTextPrimaryAlias")
    val TextPrimary = textPrimary
    val text = textPrimary
    val primaryText = textPrimary
    val titleText = textPrimary
    @get:JvmName("getTitleTextAlias")
    val TitleText = textPrimary
    val title = textPrimary
    val heading = textPrimary
    val SectionHeader = textPrimary
    val itemText = textPrimary
    val bodyText = textPrimary
    val iconTint = textPrimary
    val iconColor = textPrimary
    val lockedButton = textPrimary
    val textSecondary = Color(0xFF7B7B7B)
    val secondaryText = textSecondary
    val descriptionText = textSecondary
    @get:JvmName("getDescriptionTextAlias")
    val DescriptionText = textSecondary
    val infoText = textSecondary
    val inactive = Color(0xFFA7A7A7)
    val outline = Color(0xFFD9D9D9)
    val divider = Color(0xFFE5E5E5)
    val dividerColor = divider
    val secondaryBackground = Color(0xFFF2F2F2)
    val cardBackground = secondaryBackground
    val badgeBackground = secondaryBackground
    val cancelButtonBackground = secondaryBackground
    val InactiveBackground = secondaryBackground
    val WorkHoursBackground = Color(0xFFE8F8EF)
    val VerificationBackground = Color(0xFFFFF4E5)
    val buttonContent = Color(0xFFFFFFFF)
    val Error = Color(0xFFFB4747)
    val destructive = Error
    val logoutButton = Error
    val endButton = Error
    val cancelButtonIcon = Error
}
