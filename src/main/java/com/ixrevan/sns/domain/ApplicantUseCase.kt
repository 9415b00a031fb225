package com.ixrevan.sns.domain

import com.ixrevan.sns.core.data.model.Applicant

/**
 * The status screen's requests about the applicant.
 */
internal object ApplicantUseCase {
    /** A request made on the status screen for [applicant], e.g. to continue. */
    data class StatusRequest(val applicant: Applicant)
}
