/*
 * Runs a suspending fetch on the dispatcher in context and wraps its value in Result.Success, or,
 * if it throws, logs the error and returns Result.Error. HTTP errors are mapped first: a 400 with
 * a body may still succeed as the model class or become an ApiErrorException, a 401 becomes
 * UnauthorizedException, and timeouts or unknown hosts become NetworkException. Afterwards handle
 * runs the emitter on success data only and returns the Result unchanged.
 */
package app.data2

import com.squareup.moshi.Moshi
import errors.ApiErrorException
import errors.NetworkException
import errors.UnauthorizedException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import app.surface.parse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import logging.Logger2
import retrofit2.HttpException
import telemetry.Telemetry
import tormevan.core.data.ErrorResponse

/**
 * Handles the execution of suspending functions that serve data from a remote server.
 */
abstract class RemoteSource {
    /**
     * Must be set before either fetch method runs, since reading a lateinit property while it is
     * unset throws.
     */
    lateinit var context: CoroutineDispatcher

    suspend fun <T : Any> fetchResource(fetch: suspend () -> T): Result<T> {
        // With no model class, a 400 body can only become an ApiErrorException, and the empty
        // emitter does nothing.
        return getResource<T, T, T>(fetch, null, emitter = {})
    }

    /**
     * T and U are both subtypes of V, so a fetched value and a parsed 400 model share one Success
     * type.
     */
    suspend fun <T : V, U : V, V> getResource(
        fetch: suspend () -> T,
        modelClass: Class<U>?,
        emitter: suspend V.() -> Unit
    ): Result<V> {

        val data: Result<V> = withContext(context) {
            return@withContext try {
                Result.Success(fetch())
            } catch (e: Throwable) {
                var error = e
                Logger2.error(error)
                if (error is HttpException) {
                    if (error.code() == 400) {
                        val bodyString = error.response()?.errorBody()?.string()
                        if (bodyString != null) {
                            // A 400 body is read as the given model class if there is one, else as an ErrorResponse
                            error = try {
                                val parser = Moshi.Builder().build()
                                if (modelClass != null) {
                                    try {
                                        // Returning here treats a 400 body that fits modelClass as
                                        // a success, so the emitter receives it.
                                        return@withContext Result.Success(parse(parser.adapter(modelClass), bodyString))
                                    } catch (ex: Exception) {
                                        ApiErrorException(parse(parser.adapter(ErrorResponse::class.java), bodyString))
                                    }
                                } else {
                                    ApiErrorException(parse(parser.adapter(ErrorResponse::class.java), bodyString))
                                }
                            } catch (ex: Exception) {
                                // If no adapter can parse the body, the raw body is logged and
                                // reported, and the HttpException is kept.
                                val msg = "Response: $bodyString"
                                Logger2.tag("HTTP")
                                Logger2.log(msg)
                                Telemetry.getInstance().log("HTTP | $msg")
                                Logger2.error(ex)
                                Telemetry.getInstance().recordException(ex)
                                error
                            }
                        }
                    } else if (error.code() == 401) {
                        error = UnauthorizedException()
                    }
                } else if (error is SocketTimeoutException || error is UnknownHostException) {
                    error = NetworkException()
                }
                // Other HTTP codes, and a 400 with no body, stay as the HttpException.
                Result.Error(error)
            }
        }

        return data.handle(
            { emitter(it) },
            { }
        )
    }
}
