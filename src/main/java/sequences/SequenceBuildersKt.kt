package sequences

/**
 * Creates a sequence that returns all elements from this iterator.
 * The sequence can be iterated only once.
 */
public fun <T> Iterator<T>.asSequence(): Sequence<T> = Sequence { this }.constrainOnce()

/**
 * Creates a sequence that starts with [seed] and invokes [nextFunction] to calculate the next value
 * of the sequence based on the previous one, until it returns null.
 * Returns an empty sequence if [seed] is null.
 */
public fun <T : Any> generateSequence(nextFunction: (T) -> T?, seed: T?): Sequence<T> {
    // The seed lambda captures the already null-checked seed, so nextFunction never receives null
    // as its first input.
    return if (seed == null) emptySequence() else kotlin.sequences.generateSequence({ seed }, nextFunction)
}
