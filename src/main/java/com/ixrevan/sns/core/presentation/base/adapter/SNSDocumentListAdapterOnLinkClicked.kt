/*
 * Wraps a Callback as a function of String that forwards to onLinkClicked.
 */
package com.ixrevan.sns.core.presentation.base.adapter

class SNSDocumentListAdapterOnLinkClicked(private val callback: SNSDocumentListAdapter.Callback): Function1<String, Unit> {
    override fun invoke(v: String) = callback.onLinkClicked(v)
}
