package com.ixrevan.sns.domain

import com.ixrevan.sns.core.data.model.DocumentType

/**
 * A document that an eKYC source (a registry the applicant's data is checked against) stands in
 * for: the applicant need not upload it when the source confirms the data.
 */
data class SourceDocument(val source: String, val type: DocumentType)
