/*
 * Keys by type, nullable name (hashing as 0) and index; hashCode adds Hashes.hashOf(index) to the
 * other two fields combined.
 */
package app.key

import common.Hashes
import model.KeyType

data class CacheKey(
    val type: KeyType,
    val name: String?,
    val index: Int,
) : BaseKey() {

    override fun hashCode(): Int {
        val result = (type.hashCode() * 31 + (name?.hashCode() ?: 0)) * 31
        return Hashes.hashOf(index) + result
    }
}
