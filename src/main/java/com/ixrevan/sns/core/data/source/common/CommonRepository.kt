package com.ixrevan.sns.core.data.source.common

import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.ApplicantSettings
import com.ixrevan.sns.core.data.model.SNSSDKState

/**
 * The SDK's requests that are not about one kind of data.
 */
internal interface CommonRepository {
    /** Sends the agreement the applicant accepted; gives the applicant as the server then has it. */
    suspend fun sendAgreement(applicant: Applicant, agreement: ApplicantSettings): Applicant

    /** Keeps where the verification stands. */
    suspend fun saveState(state: SNSSDKState)
}
