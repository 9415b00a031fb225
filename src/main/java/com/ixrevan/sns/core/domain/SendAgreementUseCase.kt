/*
 * Sends an applicant's agreement through the common repository unless the applicant already has
 * one, and returns the resulting applicant as a Result. Exceptions go through
 * DataResult.mapException before they are wrapped as a failure.
 */
package com.ixrevan.sns.core.domain

import com.ixrevan.sns.core.ServiceLocator
import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.ApplicantSettings
import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.domain.base.DataResult

internal class SendAgreementUseCase(
    private val commonRepository: CommonRepository
) {

    /**
     * Takes the repository from the service locator.
     */
    constructor(serviceLocator: ServiceLocator) : this(serviceLocator.commonRepository)

    suspend operator fun invoke(applicant: Applicant, agreement: ApplicantSettings): Result<Applicant> {
        return try {
            // An agreement that is already present is not sent again.
            if (applicant.agreement != null) {
                // Returns the same applicant unchanged and makes no repository call.
                Result.success(applicant)
            } else {
                Result.success(commonRepository.sendAgreement(applicant, agreement))
            }
        } catch (e: Exception) {
            Result.failure(DataResult.mapException(commonRepository, e))
        }
    }

}
