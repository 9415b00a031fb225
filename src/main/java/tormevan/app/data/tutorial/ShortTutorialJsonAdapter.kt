package tormevan.app.data.tutorial

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes ShortTutorial as the model declares it: a key without a default is required, an
 * absent key with a default keeps the default, and null is accepted only where the type allows it.
 */
class ShortTutorialJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ShortTutorial>() {
  private val options: JsonReader.Options = JsonReader.Options.of("steps")

  private val listOfTutorialStepAdapter: JsonAdapter<List<TutorialStep>> = moshi.adapter(Types.newParameterizedType(List::class.java, TutorialStep::class.java), emptySet(), "steps")

  @Volatile
  private var constructorRef: Constructor<ShortTutorial>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ShortTutorial)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): ShortTutorial {
    var steps: List<TutorialStep>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          steps = listOfTutorialStepAdapter.fromJson(reader) ?: throw Util.unexpectedNull("steps", "steps", reader)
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
      return ShortTutorial(steps = steps as List<TutorialStep>)
    }
    // Some defaulted keys were absent: the defaults constructor fills them from the masks.
    val localConstructor: Constructor<ShortTutorial> = this.constructorRef ?: ShortTutorial::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(steps, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: ShortTutorial?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("steps")
    listOfTutorialStepAdapter.toJson(writer, value.steps)
    writer.endObject()
  }
}
