/*
 * Uploads applicant edits in two repository calls and returns the applicant produced by the second
 * one. First, non-core fields go to uploadFields, after the submitted address list is merged with
 * the stored one. Then email, phone, the merged custom field entries and the unset core fields go
 * to uploadApplicantInfo. Both calls use the id of the applicant fetched at the start, and any
 * exception becomes Either.Left.
 */
package com.ixrevan.sns.domain

import com.ixrevan.sns.core.ServiceLocator
import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.FieldName
import com.ixrevan.sns.core.data.model.FieldNameUtils
import com.ixrevan.sns.core.data.model.remote.CustomField
import com.ixrevan.sns.core.data.source.applicant.ApplicantRepository
import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.data.source.dynamic.DynamicRepository
import com.ixrevan.sns.core.domain.base.BaseUseCase
import com.ixrevan.sns.core.domain.model.Either

internal class UploadApplicantDataUseCase(
    commonRepository: CommonRepository,
    private val applicantRepository: ApplicantRepository,
    private val dataRepository: DynamicRepository,
) : BaseUseCase<UploadApplicantDataUseCase.Params, Applicant>(commonRepository) {

    constructor(serviceLocator: ServiceLocator) :
            this(
                serviceLocator.commonRepository,
                serviceLocator.applicantRepository,
                serviceLocator.dynamicRepository
            )

    /**
     * unsetFields goes to uploadFields and unsetCoreFields to uploadApplicantInfo; both may be
     * null.
     */
    internal data class Params(
        val fields: Map<String, Any>,
        val unsetFields: List<String>?,
        val customFields: List<CustomField>,
        val unsetCoreFields: List<String>?,
    )

    override suspend fun run(params: Params): Either<Exception, Applicant> {
        return try {
            val applicant = dataRepository.fetchApplicant()
            val applicantId = applicant.id
            // Core fields are left out of the uploadFields payload, but email and phone are read
            // below from the unfiltered params.fields.
            val fields = params.fields.filter { !FieldNameUtils.isCoreField(it.key) }
                .toMutableMap()

            // The first submitted address replaces the applicant's first one; the others are kept
            (fields["addresses"] as? List<*>)?.let { list ->
                (list.filterIsInstance<Map<*, *>>()).firstOrNull()?.let { address ->
                    val newList = mutableListOf<Any?>(address).apply {
                        // Example: stored [A, B, C] and submitted [X, Y] give [X, B, C], and Y is
                        // dropped; with no stored addresses the result is [X].
                        applicant.addressInfo?.addresses?.drop(1)?.let { existingList ->
                            addAll(existingList)
                        }
                    }
                    // If the submitted list holds no Map, this assignment is skipped and the entry
                    // is sent as given.
                    fields["addresses"] = newList
                }
            }

            // If this upload throws, uploadApplicantInfo is never called.
            applicantRepository.uploadFields(
                applicantId, fields, params.unsetFields
            )

            // Stored entries go in first and submitted custom fields second, so a submitted value
            // wins on a duplicate key: stored a=1 with custom a=2 gives a=2.
            val fieldEntries = mutableMapOf<String, String>().apply {
                applicant.fieldEntries?.forEach { (key, value) ->
                    put(key, value)
                }
                params.customFields.forEach { (key, value) ->
                    put(key, value)
                }
            }

            // A non-String value here throws ClassCastException, which is returned as Either.Left.
            val email = params.fields[FieldName.email.value] as String?
            val newApplicant = applicantRepository.uploadApplicantInfo(
                id = applicantId,
                email = email,
                phone = params.fields[FieldName.phone.value] as String?,
                fieldEntries = fieldEntries.map { (key, value) -> CustomField(key, value) }.toList(),
                unsetCoreFields = params.unsetCoreFields,
            )
            Either.Right(newApplicant)
        } catch (e: Exception) {
            Either.Left(e)
        }
    }

}
