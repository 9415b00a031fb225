/*
 * Gets share content from the view model, then shows it in a Facebook share dialog attached to the
 * activity resolved from the given context.
 */
package tormevan.app.ui.screens.sahrepromocode

import android.content.Context
import com.facebook.share.widget.ShareDialog
import tormevan.core.extensions.findActivity

internal class ShowShareDialogJob(
    private val viewModel: SharePromoCodeViewModel,
    private val context: Context,
) {
    suspend operator fun invoke() {
        val content = viewModel.onShareByFacebookClick()
        val activity = context.findActivity()
        val dialog = ShareDialog(activity)
        dialog.show(content)
    }
}
