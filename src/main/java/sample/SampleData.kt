package sample

import app.localization.Localization

/** What the screens' previews draw with (app/cydezo/CydeZoScreenHolder): no texts, so each key shows itself. */
object SampleData {
    val state = Localization()
}
