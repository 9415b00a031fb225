package com.ixrevan.sns.core.domain.base

/**
 * A use case that takes [Params] and gives [Type]; each subclass names its own entry point.
 */
internal abstract class UseCase<out Type, in Params>
