package com.ixrevan.sns.core.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Settings of an applicant as the server gives them, e.g. the agreement the applicant accepted.
 */
@Parcelize
data class ApplicantSettings(val values: Map<String, String> = emptyMap()) : Parcelable
