package login

import ui.focus.r_2
import z1.q0_2

class ResetStateLambda(
    private val viewModelAction: r_2,
) : (q0_2) -> DisposeResult {
    override fun invoke(
        offset: q0_2,
    ): DisposeResult {
        // Calls a() on every invocation, then returns a new DisposeResult; the argument is unused.
        viewModelAction.a()
        return DisposeResult()
    }
}
