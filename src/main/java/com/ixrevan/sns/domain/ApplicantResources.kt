package com.ixrevan.sns.domain

import com.ixrevan.sns.core.widget.autocompletePhone.PhoneNumberKit

/**
 * The lists an applicant data form picks from, each keyed by the value sent and mapping to the
 * name shown: [countries], [genders], and [states] by country code. [phoneInfo] holds the dial
 * codes a phone number is checked against; null when there are none.
 */
data class ApplicantResources(
    val countries: Map<String, String>,
    val genders: Map<String, String>,
    val states: Map<String, Map<String, String>>,
    val phoneInfo: PhoneNumberKit.Config? = null,
)
