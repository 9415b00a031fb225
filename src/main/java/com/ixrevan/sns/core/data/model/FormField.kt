package com.ixrevan.sns.core.data.model

/**
 * A field of an applicant data form.
 */
sealed class FormField {
    /** A field of the applicant's own data or address, by its known name. */
    data class AddressFormField(val name: FieldName) : FormField()
}
