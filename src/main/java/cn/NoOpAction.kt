package cn

/**
 * A no-operation callback.
 */
object NoOpAction : () -> Unit {
    /**
     * Returns Unit with no effect and fits any () -> Unit parameter.
     */
    override fun invoke() = Unit
}
