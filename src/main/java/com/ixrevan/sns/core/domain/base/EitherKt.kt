/*
 * Passes the value of a Right to onSuccess and the value of a Left to onError.
 */
package com.ixrevan.sns.core.domain.base

import com.ixrevan.sns.core.domain.model.Either

internal suspend fun <L, R> Either<L, R>.fold(
    onError: suspend (L) -> Unit,
    onSuccess: suspend (R) -> Unit
) {
    when {
        isRight -> onSuccess((this as Either.Right<R>).b)
        isLeft -> onError((this as Either.Left<L>).a)
    }
}
