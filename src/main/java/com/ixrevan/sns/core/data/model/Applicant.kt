package com.ixrevan.sns.core.data.model

/**
 * The person being verified.
 */
data class Applicant(
    val id: String,
    val agreement: ApplicantSettings? = null,
    val requiredDocs: Map<String, List<DocumentType>> = emptyMap(),
) {
    /** The document sub-types the applicant is asked for under [type]; null when none. */
    fun getDocuments(type: DocumentType): List<DocumentType>? = requiredDocs[type.value]
}
