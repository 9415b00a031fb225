/*
 * Clears the view model's add-payment-method action inside a mutable snapshot, which applies the
 * write when the block ends.
 */
package paymentmethod

import androidx.compose.runtime.snapshots.Snapshot

public class ClearErrorSnapshotAction(private val viewModel: PaymentMethodViewModel) : () -> Unit {
  override fun invoke() {
    Snapshot.withMutableSnapshot {
      viewModel.setAddPaymentMethodAction(value = "")
    }
  }
}
