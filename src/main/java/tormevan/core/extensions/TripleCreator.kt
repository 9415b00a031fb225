package tormevan.core.extensions

import kotlin.coroutines.Continuation

// Builds a Triple from the first three arguments; the continuation is not used.
object TripleCreator : (Any?, Any?, Any?, Continuation<*>) -> Any {
    /**
     * Same as TripleBuilder; the result is typed Any, so callers cast to Triple.
     */
    override fun invoke(a: Any?, b: Any?, c: Any?, continuation: Continuation<*>): Any {
        return Triple(a, b, c)
    }
}
