/*
 * Builds a TypefaceSpan from a Typeface object, not from a family name, using the platform
 * constructor.
 */
package app.compat.wrappers;

import android.graphics.Typeface;
import android.text.style.TypefaceSpan;

import androidx.annotation.NonNull;

public final class TypefaceSpanHelper {
    @NonNull
    public static TypefaceSpan createTypefaceSpan(@NonNull Typeface typeface) {
        return new TypefaceSpan(typeface);
    }
}
