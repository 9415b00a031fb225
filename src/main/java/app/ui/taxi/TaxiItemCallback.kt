/*
 * Binds one taxi class to a selection callback and passes its id when invoked.
 */
package app.ui.taxi

import tormevan.app.data.taxi.TaxiClass

internal class TaxiItemCallback(

    private val onSelected: (Int) -> Unit,
    private val taxi: TaxiClass

) : () -> Unit {

    override fun invoke() {
        onSelected(taxi.id)
    }
}
