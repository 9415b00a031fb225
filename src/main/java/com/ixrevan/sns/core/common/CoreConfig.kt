package com.ixrevan.sns.core.common

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.ixrevan.sns.core.data.listener.SNSIconHandler

/**
 * SDK-wide settings.
 */
object CoreConfig {
    /**
     * The default handler looks the key up as a drawable named "sns_icon_" + the key in lower case,
     * with '/' and '-' as '_'; a key with no such drawable gives null.
     */
    var iconHandler: SNSIconHandler = object : SNSIconHandler {
        @SuppressLint("DiscouragedApi")
        override fun onResolveIcon(context: Context, key: String): Drawable? {
            val name = "sns_icon_" + key.lowercase().replace('/', '_').replace('-', '_')
            val id = context.resources.getIdentifier(name, "drawable", context.packageName)
            return if (id == 0) null else ContextCompat.getDrawable(context, id)
        }
    }

    /** The host app's changes to the SDK's views; none by default. */
    var customization: SNSCustomization? = null
}
