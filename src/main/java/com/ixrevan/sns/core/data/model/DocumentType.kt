package com.ixrevan.sns.core.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A document type as the server names it, e.g. "IDENTITY", "QUESTIONNAIRE" or "VIDEO_IDENT".
 */
@Parcelize
data class DocumentType(val value: String) : Parcelable {
    fun apiName(): String = value
}
