/*
 * Forwards tappable element insets unchanged to a WindowInsets.Builder; the other static method
 * has an empty body.
 */
package app.compat.wrappers;

import android.graphics.Insets;
import android.view.WindowInsets;

import androidx.annotation.NonNull;

public final class TappableInsetsHelper {
    // Intentionally empty.
    public static void noop() {}

    public static void applyTappableInsets(@NonNull WindowInsets.Builder builder, @NonNull Insets tappableInsets) {
        builder.setTappableElementInsets(tappableInsets);
    }
}
