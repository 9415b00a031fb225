package com.ixrevan.sns.core.presentation.base.adapter

import com.ixrevan.sns.core.data.model.Document

/**
 * The document list; its rows report clicks through [Callback].
 */
class SNSDocumentListAdapter(val callback: Callback) {
    interface Callback {
        fun onDocumentClicked(document: Document)
        fun onLinkClicked(url: String)
    }
}
