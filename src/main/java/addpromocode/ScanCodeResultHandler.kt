package addpromocode

import app.scancode.ui.ScanCodeResult
import kotlin.coroutines.Continuation
import tormevan.app.ui.screens.addpromocode.AddPromoCodeViewModel

/** Redeems a promo code scanned from the add-promo-code screen, with the type of code it was read from. */
class ScanCodeResultHandler(
    private val viewModel: AddPromoCodeViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(result: Any?) {
        if (result is ScanCodeResult) viewModel.onSubmitButtonClick(result.code, result.type)
    }
}
