package com.ixrevan.sns.core.data.model

/**
 * A side of an identity document, as the server names it (see the config's documentsByCountry).
 */
enum class IdentitySide(val value: String) {
    Front("FRONT_SIDE"),
    Back("BACK_SIDE"),
}
