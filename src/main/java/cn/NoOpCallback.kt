package cn

/**
 * A no-operation callback.
 */
object NoOpCallback : () -> Unit {
    /**
     * Does nothing. It is an object, so every use shares one instance.
     */
    override operator fun invoke() {}
}
