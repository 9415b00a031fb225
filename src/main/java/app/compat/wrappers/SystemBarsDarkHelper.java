/*
 * Clears the light status bar appearance by passing 0 under that single mask bit, which leaves
 * other appearance bits untouched.
 */
package app.compat.wrappers;

import androidx.annotation.NonNull;

public final class SystemBarsDarkHelper {
    public static void disableLightSystemBars(@NonNull android.view.WindowInsetsController controller) {
        controller.setSystemBarsAppearance(
                0,
                android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

}
