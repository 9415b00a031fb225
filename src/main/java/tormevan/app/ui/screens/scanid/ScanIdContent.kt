/*
 * Composable lambda for the scan screen that takes a scope value plus the flash and camera flags.
 * It skips its work when Compose reports nothing changed; otherwise it fetches three keyed values
 * through the localizer. It then passes them, with its captured callbacks, to ImagePreviewSection
 * and repacks the change bits into that call's layout.
 */
package tormevan.app.ui.screens.scanid

import androidx.compose.runtime.Composer
import base.rememberImageResource
import h1.m_2
import java.io.File
import app.localization.Localization

class ScanIdContent(
    private val localizer: Localization,
    private val isLoading: Int,
    private val imageFile: File?,
    private val width: Int,
    private val height: Int,
    private val onRetake: () -> Unit,
    private val showDoneButton: Boolean,
    private val onNext: () -> Unit,
    private val onBack: () -> Unit,
    private val onFlashToggle: () -> Unit,
    private val onCameraSwitch: () -> Unit,
    private val isLoadingFlag: Boolean,
    private val stepCount: Int
) : Function5<m_2, Boolean, Boolean, Composer, Int, Unit> {
    override fun invoke(
        incoming: m_2,
        isFlashOn: Boolean,
        isCameraBack: Boolean,
        composer: Composer,
        i: Int
    ) {
        // Compose change tracking for the scope and both flags
        var dirty = i
        if ((i and 0xe) == 0) {
            // The "or i" keeps the caller's other bits; in bits 1–3, 4 marks incoming as changed
            // and 2 as unchanged.
            dirty = (if (composer.changed(incoming)) 4 else 2) or i
        }
        if ((i and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(isFlashOn)) 32 else 16)
        }
        if ((i and 0x380) == 0) {
            dirty = dirty or (if (composer.changed(isCameraBack)) 256 else 128)
        }
        // Skips only when the masked bits equal 0x492, which is 2+16+128 for three unchanged
        // arguments plus 0x400 supplied in i.
        if ((dirty and 0x16db) == 1170 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val previewDesc = rememberImageResource(localizer, "signup.image.retake", composer)
        val doneButtonText = rememberImageResource(localizer, "signup.image.done", composer)
        val nextButtonText = rememberImageResource(localizer, "signup.image.next", composer)
        // Forward the change flags to the section in its own bit layout
        val shiftedDirty = dirty shl 9
        // isLoading and stepCount are read as packed 3-bit change fields and moved into the
        // section's argument slots.
        val shiftedChanged = isLoading shl 6
        val highChanged = isLoading shr 18
        val shiftedStepCount = stepCount shl 12
        // For example, a changed isFlashOn sets dirty bit 0x20, and shl 9 moves it to 0x4000,
        // inside the 0xe000 field for the fifth argument. The constant 0x40 fills imageFile's bits
        // 4–6.
        ImagePreviewSection(
            incoming,
            imageFile,
            width,
            height,
            isFlashOn,
            isCameraBack,
            previewDesc.value,
            onRetake,
            showDoneButton,
            doneButtonText.value,
            nextButtonText.value,
            onNext,
            onBack,
            onFlashToggle,
            onCameraSwitch,
            isLoadingFlag,
            composer,
            (dirty and 0xe) or 0x40 or (isLoading and 0x380) or ((isLoading shr 3) and 0x1c00) or
                    (shiftedDirty and 0xe000) or (shiftedDirty and 0x70000) or
                    (shiftedChanged and 0x1c00000) or (shiftedChanged and 0xe000000),
            (highChanged and 0x1c00) or ((highChanged and 0x70) or (highChanged and 0x380)) or
                    (shiftedStepCount and 0xe000) or (shiftedStepCount and 0x70000)
        )
    }
}
