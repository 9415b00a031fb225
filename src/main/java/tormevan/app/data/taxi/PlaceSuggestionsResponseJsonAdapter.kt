package tormevan.app.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes PlaceSuggestionsResponse as the model declares it: a key without a default is required, an
 * absent key with a default keeps the default, and null is accepted only where the type allows it.
 */
class PlaceSuggestionsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PlaceSuggestionsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items")

  private val listOfPlaceSuggestionAdapter: JsonAdapter<List<PlaceSuggestion>> = moshi.adapter(Types.newParameterizedType(List::class.java, PlaceSuggestion::class.java), emptySet(), "items")

  @Volatile
  private var constructorRef: Constructor<PlaceSuggestionsResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PlaceSuggestionsResponse)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): PlaceSuggestionsResponse {
    var items: List<PlaceSuggestion>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          items = listOfPlaceSuggestionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      return PlaceSuggestionsResponse(items = items as List<PlaceSuggestion>)
    }
    // Some defaulted keys were absent: the defaults constructor fills them from the masks.
    val localConstructor: Constructor<PlaceSuggestionsResponse> = this.constructorRef ?: PlaceSuggestionsResponse::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(items, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: PlaceSuggestionsResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    listOfPlaceSuggestionAdapter.toJson(writer, value.items)
    writer.endObject()
  }
}
