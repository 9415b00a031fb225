package com.ixrevan.sns.core.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * The person being verified. Screens hand it on in their arguments.
 */
@Parcelize
data class Applicant(
    val id: String,
    val agreement: ApplicantSettings? = null,
    val requiredDocs: Map<String, List<DocumentType>> = emptyMap(),
    val info: Map<String, @RawValue Any?>? = null,
    val addressInfo: AddressInfo? = null,
    val fieldEntries: Map<String, String>? = null,
    val requirements: Map<String, DocumentRequirement> = emptyMap(),
    val sentDocs: List<String> = emptyList(),
    val reviewStatus: String? = null,
) : Parcelable {
    /** Whether the applicant has sent the step of [type] (all of its pictures, or its questionnaires). */
    fun isSent(type: DocumentType): Boolean = type.value in sentDocs

    /** Whether the applicant has been sent to the review. */
    val isPendingReview: Boolean
        get() = reviewStatus == "pending"

    /** The applicant's addresses, the first one being the current one. */
    @Parcelize
    data class AddressInfo(val addresses: List<Map<String, @RawValue Any?>>? = null) : Parcelable

    /** What a document type asks for, e.g. the id of the questionnaire to fill in. */
    @Parcelize
    data class DocumentRequirement(val primaryId: String? = null, val fallbackId: String? = null) : Parcelable

    fun findDocumentRequirement(type: DocumentType): DocumentRequirement? = requirements[type.value]

    /** The document sub-types the applicant is asked for under [type]; null when none. */
    fun getDocuments(type: DocumentType): List<DocumentType>? = requiredDocs[type.value]
}
