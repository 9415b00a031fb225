/*
 * Declares data access for support screen items: a Flow observed by flow name, creation time and
 * language, plus suspend writes that insert, delete or replace a flow's items.
 */
package app.support.data

import kotlinx.coroutines.flow.Flow

interface SupportItemDao {

    fun observeItems(flow: String, createdAt: Long, language: String): Flow<List<SupportScreenItemEntity>>

    suspend fun insertItems(items: List<SupportScreenItemEntity>)

    suspend fun deleteItemsByFlow(flow: String)

    /**
     * Deletes the items of [flow], then inserts [items].
     */
    suspend fun refreshItems(flow: String, items: List<SupportScreenItemEntity>) {
        // The insert runs only after the delete returns; if the delete throws, nothing is
        // inserted.
        deleteItemsByFlow(flow).let { insertItems(items) }
    }

    suspend fun replaceItems(
        flow: String,
        items: ArrayList<SupportScreenItemEntity>
    )
}
