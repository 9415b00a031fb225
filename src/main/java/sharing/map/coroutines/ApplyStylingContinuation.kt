/*
 * Styles the sharing map screen once. It reads one snapshot of the rider settings with first() and
 * resolves the background, icon and text colors from the activity theme. It tints the cards, icons
 * and title with those colors, then uses the settings to choose which panels and buttons to show.
 * It only ever sets views to VISIBLE and never hides any, so views it does not pick keep the
 * visibility they already had.
 */
package sharing.map.coroutines

import android.content.res.ColorStateList
import android.os.Build
import android.util.TypedValue
import android.view.View
import app.ui.binding.FragmentSharingMapBinding
import dunaroll.app.R
import kotlinx.coroutines.flow.first
import math.MathUtils

suspend fun SharingMapFragment.ApplyStylingContinuation(binding: FragmentSharingMapBinding) {
    val settingsInMap = sharingViewModel.riderSettingsRepository.settingsFlow().first()
    val typedValue = TypedValue()
    requireActivity().theme?.resolveAttribute(R.attr.primary_hex_app_background_color, typedValue, true)
    binding.primaryCard.setCardBackgroundColor(typedValue.data)
    binding.controlsCard.setCardBackgroundColor(typedValue.data)
    binding.secondaryCard.setCardBackgroundColor(typedValue.data)
    binding.actionCard.setCardBackgroundColor(typedValue.data)

    // The accent button's image takes the background color, while its background tint further down
    // takes the icon color, which swaps the pairing used on the other views.
    binding.accentButton.setImageTintList(
        ColorStateList.valueOf(typedValue.data)
    )

    binding.howItWorksCard.setCardBackgroundColor(typedValue.data)

    val themeTypedValue = TypedValue()
    requireActivity().theme?.resolveAttribute(R.attr.primary_hex_app_icon_color, themeTypedValue, true)
    binding.primaryIcon.setImageTintList(
        ColorStateList.valueOf(themeTypedValue.data)
    )

    // setBackgroundTintList is only called here on API 23 and above, so older devices leave the
    // accent button's background tint as it was.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        binding.accentButton.setBackgroundTintList(
            ColorStateList.valueOf(themeTypedValue.data)
        )
    }

    binding.secondaryIcon.setImageTintList(
        ColorStateList.valueOf(themeTypedValue.data)
    )

    binding.controlsIcon.setImageTintList(
        ColorStateList.valueOf(themeTypedValue.data)
    )

    binding.howItWorksIcon.setImageTintList(
        ColorStateList.valueOf(themeTypedValue.data)
    )

    val textTypedValue = TypedValue()
    requireActivity().theme?.resolveAttribute(R.attr.primary_hex_app_text_color, textTypedValue, true)
    binding.titleText.setTextColor(textTypedValue.data)
    if (settingsInMap.showBottomPanel) {
        binding.bottomPanel.visibility = View.VISIBLE
    } else {
        binding.primaryCard.visibility = View.VISIBLE
        binding.secondaryCard.visibility = View.VISIBLE
    }
    // qrScanEnabled is a nullable flag. Null leaves both the scan button and the action card
    // untouched, true shows the scan button with translated text, and false shows the action card.
    if (settingsInMap.qrScanEnabled != null) {
        if (settingsInMap.qrScanEnabled == true) {
            binding.scanButton.visibility = View.VISIBLE
            val loc = sharingViewModel.dialogController.localization.value
            val value = loc.translate("qr.scan.text")
            binding.scanButtonText.text = value
            // getDimension returns pixels as a float, so the value is rounded to an int for the
            // drawable padding.
            binding.scanButtonText.compoundDrawablePadding = MathUtils.roundToInt(
                    resources.getDimension(R.dimen.padding_14_dp))
        } else {
            binding.actionCard.visibility = View.VISIBLE
        }
    }
}
