package app.localization

/** What the server answers when the app is opened. */
interface OpenAppResult {
    /** True when this app version may no longer be used and must be updated first. */
    val isMandatory: Boolean

    /** Where the update is found: the app's store page. */
    val info: String
}
