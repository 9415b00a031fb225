package backqueue

import d6.j0_2
import d6.n0_2
import d6.w0_2

class BackQueueSetter(
    private val enabled: Boolean,
    private val source: j0_2,
) : (n0_2) -> Unit {

    override fun invoke(state: n0_2) {
        // When disabled, the state is left untouched.
        if (enabled) {
            // Target is taken from the first entry of the back queue.
            state.d = source.backQueue.first().b.h
            state.f = false
            val flags = w0_2()
            FlagEnabler(flags)
            // FlagEnabler sets flags.a, so state.f always ends up true on this path.
            state.f = flags.a
            state.g = flags.b
        }
    }

    private object FlagEnabler : (w0_2) -> Unit {

        override fun invoke(flags: w0_2) {
            flags.a = true
        }
    }
}
