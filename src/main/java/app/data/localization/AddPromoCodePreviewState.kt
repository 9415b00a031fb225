package app.data.localization

import app.localization.Localization

/** Sample data of the previews: texts that show their keys. */
object AddPromoCodePreviewState {
    val PREVIEW = Localization()
    val strings get() = PREVIEW
}
