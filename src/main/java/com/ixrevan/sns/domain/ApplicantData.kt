package com.ixrevan.sns.domain

import com.ixrevan.sns.core.data.model.FormField

/**
 * The [value] of one applicant data [field], with the texts its input shows. [value] holds keys
 * (a country's code, a gender's key), not the names shown.
 */
data class ApplicantData(
    val field: FormField,
    val value: String?,
    val label: CharSequence? = null,
    val hint: CharSequence? = null,
    val example: CharSequence? = null,
) {
    /** The name the value is sent under: an address field's name; null for the rest. */
    val id: String?
        get() = (this.field as? FormField.AddressFormField)?.name?.value
}
