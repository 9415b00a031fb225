package com.ixrevan.sns.core.data.model.remote

/**
 * A field of the applicant's data outside the known ones: its name and value.
 */
data class CustomField(val key: String, val value: String)
