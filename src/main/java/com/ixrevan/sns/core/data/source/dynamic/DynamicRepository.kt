package com.ixrevan.sns.core.data.source.dynamic

import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.ApplicantSettings
import com.ixrevan.sns.core.data.model.DynamicDocumentsData
import com.ixrevan.sns.core.data.model.RequiredIdDocStatus
import com.ixrevan.sns.core.data.model.SNSMessage
import com.ixrevan.sns.core.data.model.SdkConfig
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The SDK's data that the server may change while it runs: applicant, documents, config and
 * strings. A null applicant id stands for the current applicant.
 */
internal interface DynamicRepository {
    val serverMessages: SharedFlow<SNSMessage.ServerMessage>
    val dataFlow: StateFlow<DynamicData?>

    suspend fun getAll()
    suspend fun refreshAll()

    suspend fun getApplicant(id: String? = null, reload: Boolean = false): DataResult<Applicant>
    suspend fun fetchApplicant(id: String? = null, reload: Boolean = false): Applicant
    suspend fun getApplicantAsResult(applicantId: String, forceRefresh: Boolean): DataResult<Applicant>

    suspend fun getConfig(reload: Boolean = false): DataResult<SdkConfig>
    suspend fun fetchConfig(reload: Boolean = false): SdkConfig
    suspend fun getConfigAsResult(force: Boolean): DataResult<SdkConfig>

    suspend fun getDocuments(reload: Boolean = false): DataResult<DynamicDocumentsData>
    suspend fun getRequiredIdDocStatus(force: Boolean): DataResult<RequiredIdDocStatus>

    suspend fun getStrings(): DataResult<Strings>
    suspend fun fetchStrings(): Strings
    suspend fun getStringsAsResult(force: Boolean): DataResult<Strings>

    suspend fun fetchFallbackStrings(): DynamicDocuments
    suspend fun getFeatureFlagsAsResult(): DataResult<DynamicDocuments>

    /** Every part, once all of them have loaded. */
    data class DynamicData(
        val applicant: DataResult<Applicant>,
        val documents: DataResult<DynamicDocumentsData>,
        val config: DataResult<SdkConfig>,
        val strings: DataResult<Strings>,
        val fallbackStrings: DataResult<DynamicDocuments>,
    )

    /** The strings shown when the server has none for a key. */
    data class DynamicDocuments(val strings: Map<String, String>)

    /** The strings of the applicant's language, with the applicant's settings. */
    data class Strings(val strings: Map<String, String>, val settings: ApplicantSettings?)
}
