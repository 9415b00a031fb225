/*
 * Shared dismiss callback that does nothing, passed to the promo code content preview.
 */
package addpromocode

class DismissNoOp : Function0<Unit> {

    companion object {
        val INSTANCE = DismissNoOp()
    }

    override fun invoke() {
    }
}
