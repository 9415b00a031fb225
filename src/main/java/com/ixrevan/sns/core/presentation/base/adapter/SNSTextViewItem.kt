/*
 * An SNSDocumentItem with the number 5 holding text that may be null.
 */
package com.ixrevan.sns.core.presentation.base.adapter

data class SNSTextViewItem(
    val text: CharSequence?
): SNSDocumentItem(5)
