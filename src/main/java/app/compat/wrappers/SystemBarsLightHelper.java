/*
 * Sets the light status bar appearance, passing the same constant as both value and mask so that
 * no other appearance bits change.
 */
package app.compat.wrappers;

import androidx.annotation.NonNull;

public final class SystemBarsLightHelper {
    public static void enableLightSystemBars(@NonNull android.view.WindowInsetsController controller) {
        controller.setSystemBarsAppearance(
                android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }
}
