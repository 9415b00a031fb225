/*
 * Converts ApiErrorDialogArgs to and from JSON with Moshi. fromJson matches each known key to a
 * property through options, reads it with the adapter for its type, and clears that property's bit
 * in a mask. The mask then decides between two constructors. When all nine keys were present, the
 * plain constructor is used. Otherwise Kotlin's defaults constructor is used, and it fills in the
 * declared defaults.
 */
package tormevan.core.ui.screens.apierror

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import tormevan.core.data.MessageIcon

@Suppress("UNCHECKED_CAST")
class ApiErrorDialogArgsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiErrorDialogArgs>() {

    @Volatile
    private var constructorRef: Constructor<ApiErrorDialogArgs>? = null

    /**
     * Each name's index here is what selectName returns and so picks the branch in fromJson. The
     * same index sets the bit position in mask0 as 1 shl index, so the order must match both.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("message", "icon", "title", "buttonText", "buttonLocalizationKey", "emoji", "emojiFontSize", "resultCode", "dismissible")

    /**
     * This nullable adapter serves message, title, buttonText, emoji and resultCode.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet<Annotation>(), "message")

    private val iconAdapter: JsonAdapter<MessageIcon?> = moshi.adapter(MessageIcon::class.java, emptySet<Annotation>(), "icon")

    private val localizationKeyAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "buttonLocalizationKey")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet<Annotation>(), "emojiFontSize")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet<Annotation>(), "dismissible")

    override fun fromJson(reader: JsonReader): ApiErrorDialogArgs {
        // Passed to the constructor even when the key is missing. In that case its bit stays set,
        // so the defaults constructor uses 40 and false rather than these values.
        var emojiFontSize: Int? = 0
        var dismissible: Boolean? = false
        // Each bit still set marks a property absent from the JSON, which then takes its default value
        var mask0 = -1
        // Null here can mean a missing key or an explicit JSON null; only mask0 tells them apart.
        var message: String? = null
        var icon: MessageIcon? = null
        var title: String? = null
        var buttonText: String? = null
        var buttonLocalizationKey: String? = null
        var emoji: String? = null
        var resultCode: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    message = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    icon = iconAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    title = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    buttonText = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    // An explicit null for a non-nullable property throws a JsonDataException
                    // naming the property and the reader's path. It does not fall back to the
                    // default.
                    buttonLocalizationKey = localizationKeyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buttonLocalizationKey", "buttonLocalizationKey", reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    emoji = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    emojiFontSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emojiFontSize", "emojiFontSize", reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    resultCode = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    dismissible = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dismissible", "dismissible", reader)
                    mask0 = mask0 and 0x100.inv()
                }

                -1 -> {
                    // Any key not in options is skipped, name and value together, so extra fields
                    // in the JSON do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -512 is -1 with the low nine bits cleared, so every key was present. For example, JSON
        // with every key except emojiFontSize leaves bit 6 set. mask0 is then -512 + 64 = -448, so
        // the defaults constructor runs and emojiFontSize becomes 40.
        if (mask0 == -512) {
            return ApiErrorDialogArgs(
                message = message,
                icon = icon,
                title = title,
                buttonText = buttonText,
                buttonLocalizationKey = buttonLocalizationKey as String,
                emoji = emoji,
                emojiFontSize = emojiFontSize as Int,
                resultCode = resultCode,
                dismissible = dismissible as Boolean
            )
        } else {
            // Kotlin's defaults constructor takes the nine property types, then an Int whose set
            // bits select defaults, then the DefaultConstructorMarker.
            val localConstructor: Constructor<ApiErrorDialogArgs> = constructorRef
                ?: ApiErrorDialogArgs::class.java.getDeclaredConstructor(
                    String::class.java,
                    MessageIcon::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // mask0 is passed as the defaults mask and null as the marker argument.
            return localConstructor.newInstance(
                message,
                icon,
                title,
                buttonText,
                buttonLocalizationKey,
                emoji,
                emojiFontSize,
                resultCode,
                dismissible,
                mask0,
                null
            )
        }
    }

    /**
     * A null value is refused rather than written as JSON null; wrapping with nullSafe() is the
     * way to allow it.
     */
    override fun toJson(writer: JsonWriter, value: ApiErrorDialogArgs?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes the properties in declaration order, under the same names that options reads.
        writer.beginObject()
        writer.name("message")
            stringAdapter.toJson(writer, value.message)

        writer.name("icon")
            iconAdapter.toJson(writer, value.icon)

        writer.name("title")
            stringAdapter.toJson(writer, value.title)

        writer.name("buttonText")
            stringAdapter.toJson(writer, value.buttonText)

        writer.name("buttonLocalizationKey")
            localizationKeyAdapter.toJson(writer, value.buttonLocalizationKey)

        writer.name("emoji")
            stringAdapter.toJson(writer, value.emoji)

        writer.name("emojiFontSize")
            intAdapter.toJson(writer, value.emojiFontSize)

        writer.name("resultCode")
            stringAdapter.toJson(writer, value.resultCode)

        writer.name("dismissible")
            booleanAdapter.toJson(writer, value.dismissible)

        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ApiErrorDialogArgs").append(')')
    }
}
