/*
 * Turns an (index, text) callback into a text-only one by binding the field index.
 */
package app.phoneconfirm

class IndexedStringCallback(
    private val callback: (Int, String) -> Unit,
    private val index: Int,
) : (String) -> Unit {
    override fun invoke(text: String) {
        callback(index, text)
    }
}
