/*
 * Holds one support screen item, carrying the flow, language and createdAt that observeItems takes
 * as arguments; data may be null.
 */
package app.support.data

import tormevan.app.database.support.TypeData

data class SupportScreenItemEntity(
    val id: Int,
    val flow: String,
    val title: String,
    val icon: String,
    val iconTint: String,
    val type: String,
    val data: TypeData?,
    val language: String,
    val createdAt: Long
)
