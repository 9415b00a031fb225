package tormevan.app.features.map

internal object NullResultAction: Function0<Any?> {
    /**
     * A single stateless object is shared by every caller.
     */
    override fun invoke(): Any? {
        return unnamed.c_2.E(null)
    }
}
