package com.ixrevan.sns.core.data.listener

import android.content.Context
import android.graphics.drawable.Drawable

/**
 * Resolves an icon key (a document type or one of the keys below) to a drawable.
 */
interface SNSIconHandler {
    fun onResolveIcon(context: Context, key: String): Drawable?

    enum class SNSResultIcons(val imageName: String) {
        SUCCESS("default/success"),
        FAILURE("default/failure"),
        WARNING("default/warning"),
    }

    enum class SNSCommonIcons(val imageName: String) {
        MORE("default/more"),
        IMAGE("default/image"),
        DELETE("default/delete"),
        ATTACHMENT("default/attachment"),
    }
}
