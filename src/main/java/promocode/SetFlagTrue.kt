package promocode

import d6.n0_2

object SetFlagTrue : Function1<n0_2, Unit> {
    override fun invoke(builder: n0_2) {
        // Only b is set; the builder's other fields are left unchanged.
        builder.b = true
    }
}
