package com.ixrevan.sns.core.data.model.remote

/**
 * A file the applicant uploaded for a questionnaire item; [fileName] is what the item answers.
 */
data class UploadedFile(
    val id: String?,
    val applicantId: String?,
    val questionnaireId: String?,
    val fieldId: String?,
    val mimeType: String?,
    val size: Long?,
    var fileName: String?,
)
