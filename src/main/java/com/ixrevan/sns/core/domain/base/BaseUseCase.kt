/*
 * Subclasses implement run, and execute calls it. Any exception thrown there is mapped through
 * DataResult with the shared repository and returned as a Left.
 */
package com.ixrevan.sns.core.domain.base

import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.domain.model.Either

internal abstract class BaseUseCase<in Params, out Type>(
    val commonRepository: CommonRepository
) {
    open suspend fun execute(params: Params): Either<Exception, Type> {
        return try {
            // A Left that run returns itself is passed on without mapping.
            run(params)
        } catch (e: Exception) {
            Either.Left(mapException(e))
        }
    }

    abstract suspend fun run(params: Params): Either<Exception, Type>

    suspend fun mapException(exception: Exception): Exception {
        return DataResult.mapException(commonRepository, exception)
    }
}
