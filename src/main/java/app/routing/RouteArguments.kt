package app.routing

import app.flow.MediaFormats

/** URL-encodes a value for one route segment: app.flow.MediaFormats.urlEncode under the name routes call. */
fun encodeRouteArgument(value: String): String = MediaFormats.urlEncode(value)
