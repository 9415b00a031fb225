package com.ixrevan.sns.domain

import com.ixrevan.sns.core.data.model.FormField

/**
 * A field of the applicant's data with the value entered for it (null when none) and the texts
 * its input shows around it.
 */
data class ApplicantData(
    val field: FormField,
    val value: String?,
    val label: String? = null,
    val hint: String? = null,
    val example: String? = null,
) {
    /** The name the server knows the field by. */
    val id: String
        get() = when (val field = this.field) {
            is FormField.AddressFormField -> field.name.value
            else -> field.toString()
        }
}
