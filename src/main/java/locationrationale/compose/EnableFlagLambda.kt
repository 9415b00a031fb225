package locationrationale.compose

object EnableFlagLambda : Function1<d6.n0_2, Unit> {
    override operator fun invoke(it: d6.n0_2) {
        // Mutates its argument in place, setting b to true on every call.
        it.b = true
    }
}
