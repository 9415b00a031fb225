/*
 * An SNSDocumentItem with the number 3 naming its large icon by key.
 */
package com.ixrevan.sns.core.presentation.base.adapter

data class SNSHugeIconViewItem(
    val iconKey: String
): SNSDocumentItem(3)
