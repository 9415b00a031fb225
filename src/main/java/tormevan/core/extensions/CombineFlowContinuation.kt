package tormevan.core.extensions

// Passes the components of both triples, in order, to transform.
suspend fun combineFlowContinuation(
    first: Triple<Any?, Any?, Any?>,
    second: Triple<Any?, Any?, Any?>,
    transform: suspend (Any?, Any?, Any?, Any?, Any?, Any?) -> Any?
): Any? {
    // The result of transform is returned as is, including null.
    return transform(
        first.first, first.second, first.third,
        second.first, second.second, second.third
    )
}
