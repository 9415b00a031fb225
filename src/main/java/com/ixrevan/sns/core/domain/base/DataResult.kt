package com.ixrevan.sns.core.domain.base

import com.ixrevan.sns.core.data.model.SNSException
import com.ixrevan.sns.core.data.source.common.CommonRepository
import java.io.IOException
import retrofit2.HttpException

/**
 * Turns what a use case caught into one of the SDK's errors.
 */
internal object DataResult {
    /**
     * An SNSException stays as it is; an I/O failure is a network error, an HTTP error answer an
     * API error with its code, and anything else unknown.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun mapException(commonRepository: CommonRepository, exception: Exception): Exception =
        when (exception) {
            is SNSException -> exception
            is IOException -> SNSException.Network(exception)
            is HttpException -> SNSException.Api(exception.code(), exception.message(), exception)
            else -> SNSException.Unknown(exception)
        }
}
