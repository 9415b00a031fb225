package app.key

/** The common supertype of the cache keys; each key brings its own equals and hashCode. */
abstract class BaseKey
