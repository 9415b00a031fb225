/*
 * Holds composable lambdas for the scan icon and for a preview of the promo code content.
 */
package addpromocode

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import dunaroll.app.R
import model.PreviewData
import tormevan.app.ui.screens.addpromocode.PromoCodeContent as AddPromoCodeContent

object ScanCodeComposables {

    /**
     * The image has a null content description, so accessibility services treat it as decorative.
     */
    val scanIconLambda: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_scan),
            contentDescription = null
        )
    }

    // Promo code content with sample state and no-op callbacks.
    val promoCodeContentPreviewLambda: @Composable () -> Unit = {
        AddPromoCodeContent(
            PreviewData.sample,
            "promoCode",
            PromoCodeChangeNoOp.INSTANCE,
            SubmitNoOp.INSTANCE,
            false,
            DismissNoOp.INSTANCE,
            ScanNoOp.INSTANCE
        )
    }
}
