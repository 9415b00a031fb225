package com.ixrevan.sns.core.presentation.base.adapter

/**
 * An item of the document list; viewType tells the adapter which row to show.
 */
abstract class SNSDocumentItem(val viewType: Int)
