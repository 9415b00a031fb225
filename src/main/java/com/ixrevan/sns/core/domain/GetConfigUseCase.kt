/*
 * Fetches the SDK config from the dynamic repository and returns it as Either.Right. Any Exception
 * thrown during the fetch comes back as Either.Left after the base class's mapException.
 */
package com.ixrevan.sns.core.domain

import com.ixrevan.sns.core.ServiceLocator
import com.ixrevan.sns.core.data.model.SdkConfig
import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.data.source.dynamic.DynamicRepository
import com.ixrevan.sns.core.domain.base.BaseUseCase
import com.ixrevan.sns.core.domain.model.Either

internal class GetConfigUseCase(
    commonRepository: CommonRepository,
    private val dataRepository: DynamicRepository
) : BaseUseCase<GetConfigUseCase.ConfigParams, SdkConfig>(
    commonRepository
) {

    constructor(serviceLocator: ServiceLocator) : this(serviceLocator.commonRepository, serviceLocator.dataRepository)

    /**
     * Carries no values; run ignores its params entirely.
     */
    class ConfigParams()

    override suspend fun run(params: ConfigParams): Either<Exception, SdkConfig> {
        return try {
            // No reload flag is passed, unlike the applicant fetch.
            val config = dataRepository.fetchConfig()
            Either.Right(config)
        } catch (e: Exception) {
            Either.Left(mapException(e))
        }
    }

}
