package com.ixrevan.sns.presentation.utils

import com.ixrevan.sns.core.data.listener.SNSCountryPicker
import com.ixrevan.sns.core.data.model.FormField

/**
 * Told of what the applicant does in the field views [createView] makes.
 */
interface FieldValueCallback {
    /** An entry of a dropdown [field] was picked. */
    fun onItemSelected(field: FormField.SelectionField, item: FormField.SelectionField.Dropdown.Item)

    /** A country was picked in a country or country-of-birth [field]. */
    fun onCountrySelected(field: FormField.AddressFormField, country: SNSCountryPicker.CountryItem)

    /** A phone [field]'s number was checked after an edit. */
    fun onValidate(field: FormField.AddressFormField, isCompleted: Boolean, isValid: Boolean)

    /** The text of [field] changed to [value]. */
    fun onValueChanged(field: FormField.AddressFormField, value: String?)
}
