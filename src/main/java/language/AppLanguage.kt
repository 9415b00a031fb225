package language

/** The app's language, by its code (e.g. "en"), as the registration's links carry it. */
data class AppLanguage(val code: String)
