package com.ixrevan.sns.core.domain.model

/**
 * <b>Either<L, R></b> holds one of two values: [Left], which by convention is a failure,
 * or [Right], which by convention is a success.
 */
@Suppress("unused")
sealed class Either<out L, out R> {
    /** * Represents the left side of [Either] class which by convention is a "Failure". */
    data class Left<out L>(val a: L) : Either<L, Nothing>()

    /** * Represents the right side of [Either] class which by convention is a "Success". */
    data class Right<out R>(val b: R) : Either<Nothing, R>()

    /**
     * Exactly one of isRight and isLeft is true, because Left and Right are the only subclasses.
     */
    val isRight get() = this is Right<R>
    val isLeft get() = this is Left<L>
}
