package com.ixrevan.sns.presentation.utils

import com.ixrevan.sns.domain.ApplicantData
import com.ixrevan.sns.presentation.screen.preview.ekyc.SNSEkycViewModel

/**
 * Checks the entered fields against the eKYC source [sourceKey] that [state] shows: a field the
 * source asks for (one of state.sources) must not be blank. With no source chosen, no blank field
 * passes. Returns the errors by field id (a field with no id has none), each [requiredText]; null
 * when there is none.
 */
internal fun Sequence<ApplicantData>.validate(
    sourceKey: String?,
    state: SNSEkycViewModel.State,
    requiredText: CharSequence?,
): Map<String, CharSequence?>? {
    val asked = state.sources.mapNotNull { it.id }.toSet()
    return filter { (sourceKey == null || it.id in asked) && it.value.isNullOrBlank() }
        .mapNotNull { data -> data.id?.let { it to requiredText } }
        .toMap()
        .takeIf { it.isNotEmpty() }
}
