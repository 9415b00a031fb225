/*
 * Forwards each server call to the Retrofit interface SNSApi inside NetworkErrors.call, so an HTTP
 * error status becomes an API error carrying the error body and an I/O failure becomes a network
 * error. One object serves as both CommonService and CommonRepository. saveState sends nothing to
 * the server; it only keeps the state in a volatile field, so a read on another thread sees the
 * last value written.
 */
package com.ixrevan.sns.core.data.source.common

import com.ixrevan.ff.FeatureFlagsManager
import com.ixrevan.sns.core.common.NetworkErrors
import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.ApplicantSettings
import com.ixrevan.sns.core.data.model.SNSSDKState
import com.ixrevan.sns.core.data.model.remote.response.toApplicant
import com.ixrevan.sns.core.data.source.remote.SNSApi
import com.ixrevan.sns.core.data.source.remote.call

/**
 * The SDK's calls to its server, over [api].
 */
internal class CommonServiceImpl(
    private val api: SNSApi,
    private val errors: NetworkErrors,
) : CommonService, CommonRepository {
    override suspend fun fetchApplicant(id: String) = errors.call { api.getApplicant(id) }

    override suspend fun getDocuments() = errors.call { api.getDocuments() }

    override suspend fun getConfig(reload: Boolean?) = errors.call { api.getConfig(reload) }

    override suspend fun getStrings(language: String) = errors.call { api.getStrings(language) }

    override suspend fun getSettings() = errors.call { api.getSettings() }

    override suspend fun getFallbackStrings() = errors.call { api.getFallbackStrings() }

    override suspend fun getFeatureFlags(request: FeatureFlagsManager.Request) =
        errors.call { api.getFeatureFlags(request) }

    /**
     * The answer goes through the error mapping before toApplicant runs, so a failed post throws
     * and no applicant is built from it.
     */
    override suspend fun sendAgreement(applicant: Applicant, agreement: ApplicantSettings): Applicant =
        errors.call { api.postAgreement(applicant.id, agreement) }.toApplicant()

    /** Where the verification stands, as last saved. */
    @Volatile
    var state: SNSSDKState? = null
        private set

    override suspend fun saveState(state: SNSSDKState) {
        this.state = state
    }
}
