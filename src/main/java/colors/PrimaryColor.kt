package colors

import android.content.Context

/** The theme's primary colour with the given alpha (0-255). */
fun primaryColor(alpha: Int, context: Context): Int = extensions.withAlpha(alpha, context)
