package app.theme.content

import androidx.compose.material.Typography

/** Holds the app's default type scale, that of Material. */
object FileFieldHolder {
    val DefaultTypography = Typography()
}
