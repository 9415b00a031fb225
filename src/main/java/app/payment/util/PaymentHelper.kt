/*
 * Shows the payment error, success and expiry dialogs, and converts between org.json values and
 * Kotlin maps and lists. Each dialog builds a localization key from the lowercased method name for
 * its title, and its button and dismissal both call the caller's callback. The four converters
 * call each other for nested values, dropping "null" strings when reading JSON. Small extensions
 * read optional strings and currency codes, and runSuspend runs blocking code cancellably.
 */
package app.payment.util

import app.bottomsheet.DialogWithActions
import app.ui.base.rememberImageResource
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runInterruptible
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Collections
import java.util.Locale
import app.localization.Localization
import com.google.android.gms.tasks.Task
import androidx.compose.runtime.Composable
object PaymentHelper: com.google.android.gms.tasks.Continuation<Any, Any?> {
    @Composable
    fun showPaymentError(
        paymentMethod: String,
        onCancel: () -> Unit,
        localization: Localization
    ) {
        // Locale.ROOT keeps lowercasing independent of the device language, so "CARD" always
        // yields the key "card.payment.error".
        val dialogTitle = localization.rememberImageResource(
            key = "${paymentMethod.lowercase(Locale.ROOT)}.payment.error"
        )
        val dialogDismiss = localization.rememberImageResource(
            key = "close.button"
        )


        // Dismissing and the single positive button both call onCancel, so the caller handles
        // either the same way.
        DialogWithActions(
            onDismiss = onCancel,
            image="⚠️",
            title = dialogTitle.value,

            positiveText = dialogDismiss.value,
            onPositive = onCancel
        )
    }
    /** The provider's payment went through: "<method>.payment.success"; closing calls onCloseButtonClick. */
    @Composable
    fun showPaymentSuccess(message: String, onCloseButtonClick: () -> Unit, localization: Localization) =
        showPaymentDialog("\u2705", "${message.lowercase(Locale.ROOT)}.payment.success", onCloseButtonClick, localization)

    /** The provider's payment page expired: "<method>.payment.expire"; closing calls onCloseButtonClick. */
    @Composable
    fun showPaymentExpireWarning(message: String, onCloseButtonClick: () -> Unit, localization: Localization) =
        showPaymentDialog("\u26a0\ufe0f", "${message.lowercase(Locale.ROOT)}.payment.expire", onCloseButtonClick, localization)

    /**
     * Shared body of the success and expiry dialogs; the title comes from the given key and the
     * button label from "close.button".
     */
    @Composable
    private fun showPaymentDialog(image: String, key: String, onClose: () -> Unit, localization: Localization) {
        DialogWithActions(
            onDismiss = onClose,
            image = image,
            title = localization.rememberImageResource(key).value,
            positiveText = localization.rememberImageResource("close.button").value,
            onPositive = onClose,
        )
    }

    override fun then(task: Task<Any>): Any? {
        return null
    }

    /**
     * Returns null for null input. For example, [1, "null", [2, {"a":3}]] becomes [1, [2, {a=3}]],
     * because nested values are converted recursively and the string "null" is dropped.
     */
    fun jsonArrayToList(json: JSONArray?): ArrayList<Any>? {
        val result = json?.let {
            (0 until it.length()).map { json.get(it) }.mapNotNull { v ->
                if (v is JSONArray) {
                    jsonArrayToList(v)
                } else if (v is JSONObject) {
                    jsonObjectToMap(v)
                } else {
                    v.takeIf { it != "null" }
                }
            }
        }
        return result as ArrayList<Any>?
    }

    fun jsonObjectToMap(json: JSONObject?): Map<String?, Any?>? {
        if (json == null) return null
        // names() gives null for an object with no keys, so the empty fallback makes the result an
        // empty map.
        val keys = json?.run { names() } ?: JSONArray()
        // Each kept key becomes a one-entry map and the fold joins them, so {"a":1,"b":"null"}
        // yields {a=1}.
        val result = keys.let { array ->
            (0 until array.length()).map { array.getString(it) }.mapNotNull {
                json?.opt(it)?.let { value ->
                    if (value == "null") {
                        null
                    } else {
                        (if (value is JSONObject) {
                            jsonObjectToMap(value)
                        } else if (value is JSONArray) {
                            jsonArrayToList(value)
                        } else {
                            value
                        }).let { processedValue -> Collections.singletonMap(it, processedValue) }
                    }
                }
            }
        }.fold(mapOf<String?, Any?>()) { acc, map -> acc + map }
        return result

    }


    /**
     * Returns null for null input. Numbers and booleans are kept, and any other item is stored as
     * its string. A null item therefore becomes "null", which jsonArrayToList drops again.
     */
    fun listToJsonArray(list: List<*>?): JSONArray? {
        val result = list?.let { list ->
            JSONArray().also { array ->
                list.mapNotNull { item ->
                    if (item is Map<*, *>) {
                        @Suppress("UNCHECKED_CAST")
                        mapToJsonObject(item as Map<String, *>)
                    } else if (item is List<*>) {
                        listToJsonArray(item)
                    } else if (item is Number || item is Boolean) {
                        item
                    } else {
                        return@mapNotNull "$item"
                    }
                }.forEach { item ->
                    array.put(item)
                }
            }
        }
        return result

    }


    /**
     * Returns null for null input. Keys whose value is null are left out, so {a=null, b=1} gives
     * {"b":1}.
     */
    fun mapToJsonObject(map: Map<String, *>?): JSONObject? {
        val result = map?.let { map ->
            JSONObject().also { json ->
                map.keys.mapNotNull { key ->
                    try {
                        if (map[key] == null) {
                            return@mapNotNull null
                        } else if (map[key] is Map<*, *>) {
                            // If the nested conversion throws ClassCastException, only this key is
                            // left out and the rest of the map is still converted.
                            try {
                                @Suppress("UNCHECKED_CAST")
                                json.put(key, mapToJsonObject(map[key] as Map<String, *>))
                            } catch (ignored: ClassCastException) {
                            }
                        } else if (map[key] is List<*>) {
                            json.put(key, listToJsonArray(map[key] as List<*>))
                        } else if (map[key] is Number || map[key] is Boolean) {
                            // JSONObject.put rejects NaN and infinite doubles with JSONException,
                            // which the outer catch swallows, leaving that key out.
                            json.put(key, map[key])
                        } else {
                            json.put(key, "${map[key]}")
                        }
                    } catch (ignored: JSONException) {
                    }
                }
            }
        }
        return result
    }
    /**
     * Null, the empty string and the literal "null" all give null; whitespace-only text is kept.
     */
    fun String?.nullIfBlank(): String? {
        return this?.takeIf { it != "null" && !it.isEmpty() }
    }
    /**
     * optString gives an empty string for a missing key, which nullIfBlank turns into null; a null
     * receiver also gives null.
     */
    fun JSONObject?.optNullableString(key: String?): String? {
        val result = this?.optString(key).nullIfBlank()
        return result
    }

    fun JSONObject.getCurrency(): String? {
        val result = this.optString("currency").nullIfBlank()
        // Only three-character values pass: "EUR" is kept, "EURO" gives null.
        val result1 = result?.takeIf { it.length == 3 }
        return result1
    }

    /**
     * runInterruptible runs the blocking function without switching context and interrupts its
     * thread if the calling coroutine is cancelled.
     */
    suspend fun runSuspend(function:()->Unit){
        runInterruptible(EmptyCoroutineContext, function)
    }
}
