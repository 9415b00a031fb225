package com.ixrevan.ff

/**
 * The feature flags this SDK knows; the server answers for these names.
 */
object FeatureFlagsManager {
    val supported: List<String> = emptyList()

    data class Request(val flags: List<String>)

    /** The value a flag has on the server. */
    data class Value(val enabled: Boolean, val variation: String?)

    fun buildRequest(): Request = Request(supported)
}
