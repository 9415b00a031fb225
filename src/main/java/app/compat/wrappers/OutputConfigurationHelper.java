/*
 * Builds a camera2 OutputConfiguration from a size and a target class by calling the platform
 * constructor directly.
 */
package app.compat.wrappers;

import android.hardware.camera2.params.OutputConfiguration;
import android.util.Size;

import androidx.annotation.NonNull;

public final class OutputConfigurationHelper {
    @NonNull
    public static OutputConfiguration createOutputConfiguration(@NonNull Size size, @NonNull Class<?> klass) {
        return new OutputConfiguration(size, klass);
    }
}
