package com.ixrevan.sns.domain

import com.ixrevan.sns.core.ServiceLocator

/**
 * Sends the pictures of a document for the session's applicant. Its screens only hold it so far:
 * the session's server has no upload endpoint yet (see SNSApi).
 */
internal class UploadDocumentImagesUseCase(serviceLocator: ServiceLocator)
