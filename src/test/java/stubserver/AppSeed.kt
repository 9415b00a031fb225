package stubserver

/** Makes the stand-in require at least [version] of the app from now on (its seed's min_app_version). */
fun RiderServer.requireAppVersion(version: String) {
    @Suppress("UNCHECKED_CAST")
    (seed["app"] as MutableMap<String, Any?>)["min_app_version"] = version
}
