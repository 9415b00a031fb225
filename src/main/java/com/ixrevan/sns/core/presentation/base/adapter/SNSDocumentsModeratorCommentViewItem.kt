/*
 * An SNSDocumentItem with the number 6 holding an optional moderator comment.
 */
package com.ixrevan.sns.core.presentation.base.adapter

data class SNSDocumentsModeratorCommentViewItem(
    val moderatorComment: CharSequence? = null
): SNSDocumentItem(6)
