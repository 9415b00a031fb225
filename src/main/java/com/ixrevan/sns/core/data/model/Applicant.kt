package com.ixrevan.sns.core.data.model

/**
 * The person being verified.
 */
data class Applicant(
    val id: String,
    val agreement: ApplicantSettings? = null,
    val requiredDocs: Map<String, List<DocumentType>> = emptyMap(),
    val info: Map<String, Any?>? = null,
    val addressInfo: AddressInfo? = null,
    val fieldEntries: Map<String, String>? = null,
    val requirements: Map<String, DocumentRequirement> = emptyMap(),
) {
    /** The applicant's addresses, the first one being the current one. */
    data class AddressInfo(val addresses: List<Map<String, Any?>>? = null)

    /** What a document type asks for, e.g. the id of the questionnaire to fill in. */
    data class DocumentRequirement(val primaryId: String? = null, val fallbackId: String? = null)

    fun findDocumentRequirement(type: DocumentType): DocumentRequirement? = requirements[type.value]

    /** The document sub-types the applicant is asked for under [type]; null when none. */
    fun getDocuments(type: DocumentType): List<DocumentType>? = requiredDocs[type.value]
}
