package com.ixrevan.sns.core.data.model

/**
 * Tells the applicant's core fields (those the server keeps in the applicant's info, e.g. email
 * and phone) from the others.
 */
object FieldNameUtils {
    private val coreFields = setOf(FieldName.email.value, FieldName.phone.value)

    fun isCoreField(name: String): Boolean = name in coreFields
}
