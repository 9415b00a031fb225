package com.ixrevan.sns.core.data.source.applicant.remote

/**
 * The applicant's data sent to be checked against an eKYC source: the source's key and the
 * entered values by field name.
 */
data class EkycSubmitModel(
    val source: String,
    val fields: Map<String, String?>,
)
