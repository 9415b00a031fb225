package com.ixrevan.sns.core.data.model

/**
 * A field of an applicant data form.
 */
sealed class FormField {
    /**
     * A field of the applicant's own data or address, by its known name. A calendar field is
     * picked as a date; [validationRule] limits what may be typed.
     */
    data class AddressFormField(
        val name: FieldName,
        val isRequired: Boolean = false,
        val isCalendar: Boolean = false,
        val validationRule: ValidationRule? = null,
    ) : FormField()

    /** A field the server names itself (a custom field), kept under [name]. */
    data class StaticField(val name: String, val isRequired: Boolean = false) : FormField()

    /** A field whose value is picked, or a caption between the fields. */
    sealed class SelectionField : FormField() {
        /** A value picked from [items]; [selectedIndex] is the one shown first. */
        data class Dropdown(
            val label: CharSequence?,
            val items: List<Item>,
            val selectedIndex: Int = 0,
        ) : SelectionField() {
            /** An entry by its [id], showing [value]. */
            data class Item(val id: String, val value: String)
        }

        /** A caption showing [text]; it has no value. */
        data class Label(val text: CharSequence) : SelectionField()
    }
}
