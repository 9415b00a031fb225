/*
 * An SNSDocumentItem with the number 2 with optional moderation title, comment and state, each
 * null by default.
 */
package com.ixrevan.sns.core.presentation.base.adapter

import com.ixrevan.sns.core.widget.SNSStepState

data class SNSModeratorCommentViewItem(
    val moderationTitle: CharSequence? = null,
    val moderationComment: CharSequence? = null,
    val state: SNSStepState? = null
): SNSDocumentItem(2)
