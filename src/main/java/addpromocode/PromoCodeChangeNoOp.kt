/*
 * Shared text change callback that discards every new promo code value it receives.
 */
package addpromocode

class PromoCodeChangeNoOp : Function1<String, Unit> {

    companion object {
        val INSTANCE = PromoCodeChangeNoOp()
    }

    override fun invoke(promoCode: String) {
    }
}
