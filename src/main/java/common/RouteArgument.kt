package common

/** A route's argument segment, URL-encoded (app.routing.encodeRouteArgument). */
fun encodeArgument(value: String): String = app.routing.encodeRouteArgument(value)
