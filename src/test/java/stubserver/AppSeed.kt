package stubserver

/** Makes the stand-in require at least [version] of the app from now on (its seed's min_app_version). */
fun RiderServer.requireAppVersion(version: String) {
    @Suppress("UNCHECKED_CAST")
    (seed["app"] as MutableMap<String, Any?>)["min_app_version"] = version
}

/** Sets the stand-in's app setting [name] (its seed's settings, which the app loads at its start) to [value]; returns the one before. */
fun RiderServer.setting(name: String, value: Any?): Any? {
    @Suppress("UNCHECKED_CAST")
    return ((seed["app"] as Map<String, Any?>)["settings"] as MutableMap<String, Any?>).put(name, value)
}
