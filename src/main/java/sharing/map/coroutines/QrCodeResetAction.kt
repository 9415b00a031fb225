package sharing.map.coroutines

import androidx.core.view.isVisible

/** Resets the QR code button back to the default QR code icon state. */
class QrCodeResetAction(private val fragment: SharingMapFragment) : () -> Unit {
  override fun invoke() {
    // Hides both animations and shows the static result view.
    fragment.binding.apply {
      riderKeyTireIconAnimation.isVisible = false
      qrCodeScanLottie.isVisible = false
      qrCodeScanResult.isVisible = true
      qrCodeScanResultIcon.apply {
        setImageResource(dunaroll.app.R.drawable.ic_qr_code_icon)
        // Clears the background so only the default QR icon is visible.
        setBackgroundResource(0)
      }
    }
  }
}
