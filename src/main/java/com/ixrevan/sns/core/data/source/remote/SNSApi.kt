/*
 * Declares the verification server's endpoints as Retrofit suspend functions: applicant reads and
 * patches, the agreement, questionnaires, code requests, document pictures, review, eKYC, and the
 * SDK's documents, config, strings, settings and feature flags. CommonServiceImpl wraps the calls
 * it makes in NetworkErrors.call, which turns an HttpException or an IOException into the SDK's
 * own errors.
 */
package com.ixrevan.sns.core.data.source.remote

import com.ixrevan.ff.FeatureFlagsManager
import com.ixrevan.sns.core.data.model.ApplicantSettings
import com.ixrevan.sns.core.data.model.DynamicDocumentsData
import com.ixrevan.sns.core.data.model.SdkConfig
import com.ixrevan.sns.core.data.model.remote.response.ApplicantResponse
import com.ixrevan.sns.core.data.source.applicant.remote.CodeRequest
import com.ixrevan.sns.core.data.source.applicant.remote.CodeResponse
import com.ixrevan.sns.core.data.source.applicant.remote.EkycSubmitModel
import com.ixrevan.sns.core.data.source.applicant.remote.QuestionnaireResponse
import com.ixrevan.sns.core.data.source.applicant.remote.QuestionnaireSubmitModel
import com.ixrevan.sns.core.data.source.dynamic.DynamicRepository
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The verification server's endpoints, relative to the session's API URL. The session's access
 * token goes into each request's header (see SNSSession).
 */
internal interface SNSApi {
    /**
     * Retrofit URL-encodes id into the {id} segment by default.
     */
    @GET("resources/applicants/{id}/one")
    suspend fun getApplicant(@Path("id") id: String): ApplicantResponse

    @PATCH("resources/applicants/{id}/fixedInfo")
    suspend fun patchFixedInfo(@Path("id") id: String, @Body body: Map<String, @JvmSuppressWildcards Any?>): ApplicantResponse

    @PATCH("resources/applicants/{id}/info")
    suspend fun patchInfo(@Path("id") id: String, @Body body: Map<String, @JvmSuppressWildcards Any?>): ApplicantResponse

    @POST("resources/applicants/{id}/agreement")
    suspend fun postAgreement(@Path("id") id: String, @Body agreement: ApplicantSettings): ApplicantResponse

    /**
     * Unlike the routes above, this path has a literal '-' where they put an applicant id, so only
     * the questionnaire's own id varies.
     */
    @GET("resources/applicants/-/questionnaires/{id}")
    suspend fun getQuestionnaire(@Path("id") id: String): QuestionnaireResponse

    @POST("resources/applicants/{id}/questionnaires")
    suspend fun postQuestionnaire(@Path("id") id: String, @Body questionnaire: QuestionnaireSubmitModel): QuestionnaireResponse

    /**
     * The caller passes the value of the TOKEN_HEADER header for this call itself.
     */
    @POST("resources/applicants/-/requestCode")
    suspend fun requestCode(@Header(TOKEN_HEADER) token: String, @Body request: CodeRequest): CodeResponse

    /** A picture of a document's side ([side] null: the step's only picture); [country] null for no country's document. */
    @POST("resources/applicants/{id}/info/idDoc")
    suspend fun postIdDoc(
        @Path("id") id: String,
        @Query("idDocSetType") step: String,
        @Query("idDocType") idDocType: String,
        @Query("country") country: String?,
        @Query("idDocSubType") side: String?,
        @Body picture: RequestBody,
    ): Map<String, @JvmSuppressWildcards Any?>

    /** Sends the applicant, all of its steps sent, to the review. */
    @POST("resources/applicants/{id}/status/pending")
    suspend fun requestReview(@Path("id") id: String): ApplicantResponse

    /**
     * The body carries the source key and the entered field values.
     */
    @POST("resources/applicants/{id}/ekyc")
    suspend fun postEkyc(@Path("id") id: String, @Body request: EkycSubmitModel): ApplicantResponse

    @GET("resources/sdk/documents")
    suspend fun getDocuments(): DynamicDocumentsData

    @GET("resources/sdk/config")
    suspend fun getConfig(@Query("reload") reload: Boolean?): SdkConfig

    /**
     * The return type allows null, so callers must handle a missing body.
     */
    @GET("resources/sdk/strings")
    suspend fun getStrings(@Query("lang") language: String): Map<String, @JvmSuppressWildcards Any?>?

    @GET("resources/sdk/strings/fallback")
    suspend fun getFallbackStrings(): DynamicRepository.DynamicDocuments

    @GET("resources/applicants/-/settings")
    suspend fun getSettings(): ApplicantSettings

    /**
     * The request object travels in the body, so this read is a POST; the answer maps names to
     * FeatureFlagsManager values.
     */
    @POST("resources/sdk/featureFlags")
    suspend fun getFeatureFlags(@Body request: FeatureFlagsManager.Request): Map<String, FeatureFlagsManager.Value>

    companion object {
        const val TOKEN_HEADER = "X-Access-Token"
    }
}
