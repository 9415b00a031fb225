/*
 * Adapts a Callback into a function of Document that forwards each call to onDocumentClicked.
 */
package com.ixrevan.sns.core.presentation.base.adapter

import com.ixrevan.sns.core.data.model.Document

class SNSDocumentListAdapterOnDocumentClicked(private val callback: SNSDocumentListAdapter.Callback): Function1<Document, Unit> {
    override fun invoke(document: Document) = callback.onDocumentClicked(document)
}
