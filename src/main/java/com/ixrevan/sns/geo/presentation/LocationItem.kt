/*
 * Bundles a form field with optional display text: value, title, hint and error.
 */
package com.ixrevan.sns.geo.presentation

import com.ixrevan.sns.core.data.model.FormField

data class LocationItem(val field: FormField, val value: CharSequence?, val title: CharSequence?, val hint: CharSequence?, val error: CharSequence?)
