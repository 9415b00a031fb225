package com.ixrevan.sns.core.data.model

/**
 * Where the applicant's verification stands, with the key of its texts (sns_status_<key>_title…):
 * nothing sent yet, or sent and waiting for the review.
 */
enum class ApplicantStatus(val key: String) {
    None("INITIAL"),
    Reviewing("PENDING");

    /** Whether the applicant has sent anything to review. */
    fun isStarted(): Boolean = this != None
}
