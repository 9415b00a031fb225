/*
 * Loads a drawable by resource id through AppCompat's ResourceManagerInternal singleton; the lint
 * suppression covers use of that restricted API.
 */
package app.drawable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ResourceManagerInternal;

@SuppressLint("RestrictedAPI")
public final class DrawableResources {
    public static Drawable getDrawable(Context context, int resId) {
        return ResourceManagerInternal.get().getDrawable(context, resId);
    }
}
