/*
 * Fetches the applicant from the dynamic repository and wraps the outcome in Either: Right with
 * the applicant, or Left with the exception after the base class's mapException. The common
 * repository is only handed on to BaseUseCase.
 */
package com.ixrevan.sns.core.domain

import com.ixrevan.sns.core.ServiceLocator
import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.data.source.dynamic.DynamicRepository
import com.ixrevan.sns.core.domain.base.BaseUseCase
import com.ixrevan.sns.core.domain.model.Either

internal class GetApplicantUseCase(
    commonRepository: CommonRepository,
    private val dataRepository: DynamicRepository
) : BaseUseCase<GetApplicantUseCase.ApplicantParams, Applicant>(
    commonRepository
) {

    constructor(serviceLocator: ServiceLocator) : this(serviceLocator.commonRepository, serviceLocator.dataRepository)

    class ApplicantParams(
        val force: Boolean = false
    )

    override suspend fun run(params: ApplicantParams): Either<Exception, Applicant> {
        return try {
            // force is passed as the repository's reload flag, so it is false unless the caller
            // sets it.
            val applicant = dataRepository.fetchApplicant(reload = params.force)
            Either.Right(applicant)
        } catch (e: Exception) {
            // Any Exception is caught here, so callers see failures as Left, not as a throw.
            Either.Left(mapException(e))
        }
    }

}
