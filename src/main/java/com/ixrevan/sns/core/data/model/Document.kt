package com.ixrevan.sns.core.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A document the applicant is asked for, by its type.
 */
@Parcelize
data class Document(val type: DocumentType) : Parcelable {
    constructor(type: String) : this(DocumentType(type))
}
