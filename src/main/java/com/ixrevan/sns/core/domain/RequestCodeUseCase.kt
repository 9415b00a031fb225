/*
 * Sends a code request for an applicant, using the stored token and the caller's identifier. It
 * returns the response, or any thrown exception, as a Result.
 */
package com.ixrevan.sns.core.domain

import com.ixrevan.sns.core.data.source.applicant.ApplicantRepository
import com.ixrevan.sns.core.data.source.applicant.remote.CodeRequest
import com.ixrevan.sns.core.data.source.applicant.remote.CodeResponse
import com.ixrevan.sns.core.data.source.settings.SettingsRepository

internal class RequestCodeUseCase(
    private val settingsRepository: SettingsRepository,
    private val applicantRepository: ApplicantRepository
) {
    suspend operator fun invoke(identifierType: String, identifier: String): Result<CodeResponse> {
        return try {
            val token = settingsRepository.getToken()
            // The first field is always the literal "applicant"; only the identifier type and
            // value come from the caller.
            val request = CodeRequest("applicant", identifierType, identifier)
            Result.success(applicantRepository.sendRequestCode(token, request))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
