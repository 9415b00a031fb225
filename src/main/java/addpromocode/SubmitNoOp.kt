/*
 * Shared submit callback that does nothing, passed to the promo code content preview.
 */
package addpromocode

class SubmitNoOp : Function0<Unit> {

    companion object {
        val INSTANCE = SubmitNoOp()
    }

    override fun invoke() {
    }
}
