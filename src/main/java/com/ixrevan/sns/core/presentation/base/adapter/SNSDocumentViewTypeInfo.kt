/*
 * Pairs a document with whether its row means a plain document or video identification.
 */
package com.ixrevan.sns.core.presentation.base.adapter

import com.ixrevan.sns.core.data.model.Document

data class SNSDocumentViewTypeInfo(
    val type: Type,
    val document: Document
) {
    enum class Type {
        DOCUMENT,
        VIDEO_IDENTIFICATION
    }
}
