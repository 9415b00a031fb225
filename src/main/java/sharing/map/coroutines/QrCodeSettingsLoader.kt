/*
 * Waits for the first non-null rider settings and clears the scan icon, then plays one of two
 * Lottie animations chosen by the camera-permission flag and recolors all of its layers.
 */
package sharing.map.coroutines

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import callbacks.ValueCallbackGroup
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/** Loads rider settings to configure the QR scan button animation. */
class QrCodeSettingsLoader(
  private val fragment: SharingMapFragment,
) {
  suspend fun load() {
    // Suspends until settings are non-null and reads them once.
    val settings = fragment.viewModel.settingsRepository.riderSettings.filterNotNull().first()
    val riderKeyURQR =
      fragment.binding.apply {
        qrCodeScanResultIcon.setImageResource(0)
      }

    when (settings.hasCameraPermission) {
      true -> {
        riderKeyURQR.qrCodeScanResult.isInvisible = true
        riderKeyURQR.qrCodeScanLottie.apply {
          playAnimation()
          isVisible = true
          // The "**" key path matches every layer of the animation.
          addValueCallback(KeyPath("**"), LottieProperty.COLOR_FILTER, QrCodeLottieCallback(riderKeyURQR))
        }
      }
      false -> {
        riderKeyURQR.riderKeyTireIconAnimation.apply {
          playAnimation()
          isVisible = true
          addValueCallback(KeyPath("**"), LottieProperty.COLOR_FILTER, ValueCallbackGroup(28))
        }
      }
      // A null flag starts no animation and leaves only the cleared icon.
      null -> Unit
    }
  }
}
