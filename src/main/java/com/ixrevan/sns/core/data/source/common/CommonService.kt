/*
 * Declares the SDK's suspending server reads: an applicant by id, the document list, the config,
 * strings by language and the fallback strings, the applicant's settings, and the feature flags
 * for a request. CommonServiceImpl implements each of them over SNSApi.
 */
package com.ixrevan.sns.core.data.source.common

import com.ixrevan.ff.FeatureFlagsManager
import com.ixrevan.sns.core.data.model.ApplicantSettings
import com.ixrevan.sns.core.data.model.DynamicDocumentsData
import com.ixrevan.sns.core.data.model.SdkConfig
import com.ixrevan.sns.core.data.model.remote.response.ApplicantResponse
import com.ixrevan.sns.core.data.source.dynamic.DynamicRepository

/**
 * The SDK's calls to its server.
 */
internal interface CommonService {
    suspend fun fetchApplicant(id: String): ApplicantResponse
    suspend fun getDocuments(): DynamicDocumentsData
    /**
     * A null reload leaves the query parameter out of the request, since Retrofit skips null query
     * values.
     */
    suspend fun getConfig(reload: Boolean?): SdkConfig
    suspend fun getStrings(language: String): Map<String, Any?>?
    suspend fun getSettings(): ApplicantSettings
    suspend fun getFallbackStrings(): DynamicRepository.DynamicDocuments
    suspend fun getFeatureFlags(request: FeatureFlagsManager.Request): Map<String, FeatureFlagsManager.Value>
}
