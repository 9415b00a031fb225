package com.ixrevan.sns.core.data.model

/**
 * A document the applicant is asked for, by its type.
 */
data class Document(val type: DocumentType) {
    constructor(type: String) : this(DocumentType(type))
}
