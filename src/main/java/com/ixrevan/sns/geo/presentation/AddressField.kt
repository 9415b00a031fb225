/*
 * Pairs an address form field with its string value.
 */
package com.ixrevan.sns.geo.presentation

import com.ixrevan.sns.core.data.model.FormField

data class AddressField(
    val field: FormField.AddressFormField,
    val value: String,
)
