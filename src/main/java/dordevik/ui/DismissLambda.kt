/*
 * Passes the semantics argument straight to i3.x_2.a and returns nothing.
 */
package dordevik.ui

object DismissLambda : (i3.a0_2) -> Unit {

    override fun invoke(semantics: i3.a0_2) {
        i3.x_2.a(semantics)
    }
}
