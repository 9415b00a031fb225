package com.ixrevan.sns.core.data.model

/**
 * The documents the applicant's level asks for.
 */
data class DynamicDocumentsData(
    val levelName: String?,
    val documents: List<Document>,
)

/** The status of the required id documents is the documents data itself. */
typealias RequiredIdDocStatus = DynamicDocumentsData
