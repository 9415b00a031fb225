package com.ixrevan.sns.core.data.model

/**
 * A document type as the server names it, e.g. "IDENTITY", "QUESTIONNAIRE" or "VIDEO_IDENT".
 */
data class DocumentType(val value: String) {
    fun apiName(): String = value
}
