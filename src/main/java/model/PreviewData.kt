package model

import app.localization.Localization

/** What the screens' previews draw with: no translations, so each text shows its key. */
object PreviewData {
    val sample = Localization()
}
