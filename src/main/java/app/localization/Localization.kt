package app.localization

/**
 * The app's texts by dotted key (such as "menu.wallet"), as the server sends them. A key with no
 * text reads as the key itself, so a missing text still shows something.
 */
data class Localization(val texts: Map<String, String> = emptyMap()) {
    operator fun get(key: String): String = texts[key] ?: key

    /** The texts, under the name the registration screen checks for loaded texts. */
    val strings: Map<String, String> get() = texts

    fun getString(key: String): String = get(key)

    fun translate(key: String): String = get(key)

    fun text(key: String): String = get(key)

    /** The name the rental's pick-up place screen reads its title by. */
    fun string(key: String): String = get(key)

    /** The end-ride screen's texts. */
    val tutorialPlaceholder: String get() = get("tutorial.placeholder.text")
    val endRide: String get() = get("end.ride.button")
    val support: String get() = get("support.title")
}
