/*
 * Pairs a form field with the string value entered for it.
 */
package com.ixrevan.sns.geo.model

import com.ixrevan.sns.core.data.model.FormField

data class AddressItem(
    val field: FormField,
    val value: String
)
