/*
 * An SNSDocumentItem with the number 4 holding title text that may be null.
 */
package com.ixrevan.sns.core.presentation.base.adapter

data class SNSTitleViewItem(
    val text: String?
): SNSDocumentItem(4)
