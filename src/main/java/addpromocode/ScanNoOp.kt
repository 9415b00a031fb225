/*
 * Shared scan callback that does nothing, passed to the promo code content preview.
 */
package addpromocode

class ScanNoOp : Function0<Unit> {

    companion object {
        val INSTANCE = ScanNoOp()
    }

    override fun invoke() {
    }
}
