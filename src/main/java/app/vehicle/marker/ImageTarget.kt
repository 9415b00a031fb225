package app.vehicle.marker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import coil.target.Target

/** Image-loading targets that hand the loaded image on as a bitmap. */
sealed class ImageTarget : Target {
    /** Hands each loaded image to [onLoaded]; a failed load changes nothing. */
    class Default(val context: Context, val onLoaded: (Bitmap) -> Unit) : ImageTarget() {
        override fun onSuccess(result: Drawable) = onLoaded(result.toBitmap())
    }
}
