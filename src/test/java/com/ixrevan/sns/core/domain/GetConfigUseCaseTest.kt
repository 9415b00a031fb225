/*
 * Tests GetConfigUseCase without Android. The CommonRepository is a plain stub, and
 * DynamicRepository is a reflection proxy that answers only fetchConfig, with a given config or a
 * thrown error. The use case's result is read through fold or compared with Either.Right. Failures
 * must arrive as SNSException.Api carrying the HTTP code, and success as the same config on the
 * right.
 */
package com.ixrevan.sns.core.domain

import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.ApplicantSettings
import com.ixrevan.sns.core.data.model.SNSSDKState
import com.ixrevan.sns.core.data.model.SNSException
import com.ixrevan.sns.core.data.model.SdkConfig
import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.data.source.dynamic.DynamicRepository
import com.ixrevan.sns.core.domain.base.fold
import com.ixrevan.sns.core.domain.model.Either
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException
import retrofit2.Response

/** Use cases hand their failures back as Either.Left, mapped to the SDK's errors. */
class GetConfigUseCaseTest {
    private val commonRepository = object : CommonRepository {
        // sendAgreement hands the applicant back unchanged, and saveState does nothing.
        override suspend fun sendAgreement(applicant: Applicant, agreement: ApplicantSettings) = applicant
        override suspend fun saveState(state: SNSSDKState) = Unit
    }

    /** A repository whose fetchConfig gives [config] or throws [error]; nothing else is called. */
    private fun repository(config: SdkConfig?, error: Exception?) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DynamicRepository::class.java)) { _, method, _ ->
            check(method.name == "fetchConfig")
            // HttpException is unchecked, so the proxy throws it as is instead of wrapping it in
            // UndeclaredThrowableException.
            error?.let { throw it }
            // For a suspend fetchConfig, a value returned by the handler completes the call
            // without suspending.
            config
        } as DynamicRepository

    @Test
    fun anHttpErrorBecomesAnApiErrorWithItsCodeOnTheLeft() = runBlocking {
        // Response.error builds a failed response with code 503 and an empty body, and
        // HttpException takes that code from it.
        val error = HttpException(Response.error<SdkConfig>(503, "".toResponseBody()))
        val result = GetConfigUseCase(commonRepository, repository(null, error))
            .execute(GetConfigUseCase.ConfigParams())
        var failure: Exception? = null
        // fold passes a Left value to onError, and a success would leave failure null, which makes
        // the cast below fail.
        result.fold(onError = { failure = it }, onSuccess = { })
        assertEquals(503, (failure as SNSException.Api).code)
    }

    @Test
    fun theConfigIsHandedOnTheRight() = runBlocking {
        val config = SdkConfig(documentsByCountry = """{"DEU":{"IDENTITY":["FRONT"]}}""")
        val result = GetConfigUseCase(commonRepository, repository(config, null)).execute(GetConfigUseCase.ConfigParams())
        assertEquals(Either.Right(config), result)
    }
}
