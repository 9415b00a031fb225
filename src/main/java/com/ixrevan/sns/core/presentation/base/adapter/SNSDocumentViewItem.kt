/*
 * Describes one document row with its step state, texts and clickability, built on SNSDocumentItem
 * with the number 1, and looks up its icon through the shared CoreConfig icon handler.
 */
package com.ixrevan.sns.core.presentation.base.adapter

import android.content.Context
import android.graphics.drawable.Drawable

import com.ixrevan.sns.core.common.CoreConfig
import com.ixrevan.sns.core.data.model.DocumentType
import com.ixrevan.sns.core.widget.SNSStepState

data class SNSDocumentViewItem(
    val state: SNSStepState,
    val title: CharSequence,
    val subtitle: CharSequence?,
    val isClickable: Boolean,
    val typeInfo: SNSDocumentViewTypeInfo
): SNSDocumentItem(1) {
    fun resolveIcon(context: Context): Drawable? {
        // Video identification rows use the fixed VIDEO_IDENT type name, and all other rows use
        // the type name of their own document.
        return if (typeInfo.type == SNSDocumentViewTypeInfo.Type.VIDEO_IDENTIFICATION) {
            CoreConfig.iconHandler.onResolveIcon(context, DocumentType("VIDEO_IDENT").apiName())
        } else {
            CoreConfig.iconHandler.onResolveIcon(context, typeInfo.document.type.apiName())
        }
    }
}
