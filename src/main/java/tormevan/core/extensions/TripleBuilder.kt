package tormevan.core.extensions

import kotlin.coroutines.Continuation

// Builds a Triple from the first three arguments; the continuation is not used.
object TripleBuilder : (Any?, Any?, Any?, Continuation<*>) -> Any {
    /**
     * The return type is Any, so callers must cast the result back to Triple.
     */
    override fun invoke(a: Any?, b: Any?, c: Any?, continuation: Continuation<*>): Any {
        return Triple(a, b, c)
    }
}
