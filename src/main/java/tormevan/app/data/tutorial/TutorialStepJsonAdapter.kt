/*
 * Converts between TutorialStep and a JSON object with the keys title, description, type and url.
 * fromJson takes keys in any order and requires a non-null title. It rejects null for description
 * and type but accepts it for url, and uses mask0 to pick either the plain constructor or the
 * cached defaults constructor.
 */
package tormevan.app.data.tutorial

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes TutorialStep as the model declares it: a key without a default is required, an
 * absent key with a default keeps the default, and null is accepted only where the type allows it.
 */
class TutorialStepJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TutorialStep>() {
  /**
   * Index i matches branch i of the when and mask bit i; title is bit 0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description", "type", "url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")

  @Volatile
  private var constructorRef: Constructor<TutorialStep>? = null

  override fun toString(): String = "GeneratedJsonAdapter(TutorialStep)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): TutorialStep {
    var title: String? = null
    var description: String? = null
    var type: String? = null
    var url: String? = null
    // Title has no default, so bit 0 is never cleared; bits 1 to 3 track description, type and
    // url.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Reading title leaves mask0 alone; its absence is caught only after the loop, by
        // missingProperty.
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        1 -> {
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          // An explicit null url is accepted and still clears bit 3, which gives the same null as
          // an absent key.
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff1 keeps only bit 0 set, so all three defaulted keys were present. The casts hold
    // because their branches threw on null.
    if (mask0 == 0xfffffff1.toInt()) {
      return TutorialStep(title = title ?: throw Util.missingProperty("title", "title", reader), description = description as String, type = type as String, url = url)
    }
    // Some defaulted keys were absent: the defaults constructor fills them from the masks.
    val localConstructor: Constructor<TutorialStep> = this.constructorRef ?: TutorialStep::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // With only title and url sent, bits 1 and 2 stay set, so description and type get their
    // empty-string defaults. A missing title still throws before the constructor runs.
    return localConstructor.newInstance(title ?: throw Util.missingProperty("title", "title", reader), description, type, url, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: TutorialStep?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}
