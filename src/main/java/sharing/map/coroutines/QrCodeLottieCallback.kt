package sharing.map.coroutines

/**
 * The map's scan button animation's tint while the camera may be used (QrCodeSettingsLoader): ZoneSelectionBinder on
 * the map's binding, which draws it in the scan result text's colour.
 */
typealias QrCodeLottieCallback = ZoneSelectionBinder
