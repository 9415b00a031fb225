package com.ixrevan.sns.core.data.model

/**
 * Where the applicant's verification stands: the documents still asked for, in the order the
 * steps are shown.
 */
data class SNSSDKState(val applicantId: String, val documents: List<DocumentType>)

/** Builds the state to keep after the required documents were loaded. */
object SNSSDKStateFactory {
    /** The state of [applicant] asked for [documents]; null when the level asks for none. */
    fun create(applicant: Applicant, documents: List<Document>): SNSSDKState? =
        if (documents.isEmpty()) null else SNSSDKState(applicant.id, documents.map { it.type })
}
