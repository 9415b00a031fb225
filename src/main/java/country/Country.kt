package country

/** The countries by ISO region code, as the registration's continue step looks its dial code up. */
object Country {
    /** The country of [isoCode]; the US when none has it (the registration screen's default too). */
    fun fromIsoCode(isoCode: String): ListItem = ListItem.fromIsoCode(isoCode) ?: ListItem.US
}
