package app.cydezo.compose

/** The place picked on the rental's pick-up place screen, as the rental home reads it (its id and whether it is the pick-up). */
typealias DataResult = zones.ZoneSelectResult
