package localization

/** The texts of the app's language, under the name the phone confirmation screen uses. */
typealias Translations = app.localization.Localization
