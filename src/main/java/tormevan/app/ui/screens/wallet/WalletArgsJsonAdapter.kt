/*
 * Reads and writes WalletArgs as a JSON object with four keys. fromJson decodes each key with the
 * shared String, Boolean or Int adapter and uses a bit mask to record which properties with
 * defaults were present. If all of them were present, it calls the plain constructor. Otherwise it
 * calls the default-argument constructor, which is looked up once and cached, so absent properties
 * take their declared defaults.
 */
package tormevan.app.ui.screens.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WalletArgsJsonAdapter(moshi: Moshi) : JsonAdapter<WalletArgs>() {
    /**
     * These positions are the indexes selectName returns below, so reordering the names changes
     * which branch decodes which key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("controlFlow", "isNeedAddCard",
            "afterSuccessPopUp", "requiredAmount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "controlFlow")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "isNeedAddCard")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "requiredAmount")

    /**
     * Holds the default-argument constructor after its first reflective lookup. Two threads may
     * both look it up, and each stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<WalletArgs>? = null

    public override fun fromJson(reader: JsonReader): WalletArgs {
        var controlFlow: String? = null
        var isNeedAddCard: Boolean = false
        var afterSuccessPopUp: Boolean = false
        // This 0 is a placeholder. When requiredAmount is absent, its bit stays set and the
        // constructor substitutes -1.
        var requiredAmount: Int = 0
        // A cleared bit marks a property with a default value that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their values. A JSON null for a
            // known key throws through unexpectedNull.
            when (reader.selectName(options)) {
                0 -> controlFlow = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("controlFlow", "controlFlow", reader)
                1 -> {
                    isNeedAddCard = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("isNeedAddCard", "isNeedAddCard", reader)
                    // Bit 1 is isNeedAddCard, bit 2 is afterSuccessPopUp and bit 3 is
                    // requiredAmount. Bit 0, for controlFlow, has no default and is never cleared.
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    afterSuccessPopUp = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("afterSuccessPopUp", "afterSuccessPopUp", reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    requiredAmount = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("requiredAmount", "requiredAmount", reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // (0b1110).inv() has exactly bits 1 to 3 cleared, so this matches only when all three
        // defaulted keys appeared. controlFlow stays required in both branches.
        if (mask0 == (0b1110).inv()) {
            return WalletArgs(
                    controlFlow = controlFlow ?: throw Util.missingProperty("controlFlow",
                            "controlFlow", reader),
                    isNeedAddCard = isNeedAddCard,
                    afterSuccessPopUp = afterSuccessPopUp,
                    requiredAmount = requiredAmount
                    )
        } else {
            // Missing properties are filled in by the constructor's default values
            val localConstructor: Constructor<WalletArgs> = this.constructorRef
                    ?: WalletArgs::class.java.getDeclaredConstructor(String::class.java,
                            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask tells the constructor which arguments to replace. For an object holding
            // only controlFlow, the mask stays -1, giving false, false and -1 regardless of the
            // placeholders.
            return localConstructor.newInstance(
                    controlFlow ?: throw Util.missingProperty("controlFlow", "controlFlow", reader),
                    isNeedAddCard,
                    afterSuccessPopUp,
                    requiredAmount,
                    mask0,
                    null
                    )
        }
    }

    public override fun toJson(writer: JsonWriter, value: WalletArgs?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, defaults included, so the output always has all four keys.
        writer.beginObject()
        writer.name("controlFlow")
        stringAdapter.toJson(writer, value.controlFlow)
        writer.name("isNeedAddCard")
        booleanAdapter.toJson(writer, value.isNeedAddCard)
        writer.name("afterSuccessPopUp")
        booleanAdapter.toJson(writer, value.afterSuccessPopUp)
        writer.name("requiredAmount")
        intAdapter.toJson(writer, value.requiredAmount)
        writer.endObject()
    }

    public override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(")
        append("WalletArgs")
        append(')')
    }
}
