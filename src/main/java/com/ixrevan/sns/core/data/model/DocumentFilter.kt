package com.ixrevan.sns.core.data.model

/**
 * Orders the documents of a level for [applicant]: the types the applicant is asked for come
 * first, in the order they were asked; the others keep the server's order after them.
 */
class DocumentFilter(private val applicant: Applicant) : Comparator<Document> {
    private val asked = applicant.requiredDocs.keys.toList()

    override fun compare(a: Document, b: Document): Int = rank(a).compareTo(rank(b))

    private fun rank(document: Document): Int =
        asked.indexOf(document.type.value).let { if (it < 0) asked.size else it }
}
