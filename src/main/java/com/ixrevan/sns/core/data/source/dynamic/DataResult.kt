package com.ixrevan.sns.core.data.source.dynamic

import kotlinx.coroutines.CancellationException

/**
 * A part of the SDK's data as loaded: its value, or the error that loading gave.
 */
sealed class DataResult<out T> {
    data class Success<out T>(val value: T) : DataResult<T>()
    data class Error(val error: Exception) : DataResult<Nothing>()

    /** The value; an error is thrown again. */
    val data: T
        get() = when (this) {
            is Success -> value
            is Error -> throw error
        }
}

/**
 * Runs [block] and turns its failure into a [DataResult.Error]; cancellation still propagates.
 */
internal suspend fun <T> fetchResult(block: suspend () -> DataResult<T>): DataResult<T> =
    try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        DataResult.Error(e)
    }
