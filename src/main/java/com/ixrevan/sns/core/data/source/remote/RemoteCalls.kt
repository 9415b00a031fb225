package com.ixrevan.sns.core.data.source.remote

import com.ixrevan.sns.core.common.NetworkErrors
import java.io.IOException
import retrofit2.HttpException

/**
 * Runs one server call; an error status becomes the SDK's API error (with the server's error body),
 * a call that got no answer its network error, so that the screens tell the two apart.
 */
internal suspend fun <T> NetworkErrors.call(block: suspend () -> T): T =
    try {
        block()
    } catch (e: HttpException) {
        throw api(e.code(), e.response()?.errorBody()?.string())
    } catch (e: IOException) {
        throw network(e)
    }
