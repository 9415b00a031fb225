/*
 * Converts between Tutorials and a JSON object with two step lists, first_tab_steps and
 * default_steps, which are read and written through one shared list adapter. fromJson takes keys
 * in any order and rejects an explicit null for either list. An absent list falls back to empty
 * through the cached defaults constructor.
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
 * Reads and writes Tutorials as the model declares it: a key without a default is required, an
 * absent key with a default keeps the default, and null is accepted only where the type allows it.
 */
class TutorialsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Tutorials>() {
  private val options: JsonReader.Options = JsonReader.Options.of("first_tab_steps", "default_steps")

  /**
   * One adapter serves both lists: it is named firstTabSteps but it decodes default_steps too.
   */
  private val listOfTutorialStepAdapter: JsonAdapter<List<TutorialStep>> = moshi.adapter(Types.newParameterizedType(List::class.java, TutorialStep::class.java), emptySet(), "firstTabSteps")

  @Volatile
  private var constructorRef: Constructor<Tutorials>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Tutorials)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): Tutorials {
    var firstTabSteps: List<TutorialStep>? = null
    var defaultSteps: List<TutorialStep>? = null
    // Bit 0 stands for first_tab_steps and bit 1 for default_steps; a bit still set after the loop
    // means that key was absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          firstTabSteps = listOfTutorialStepAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstTabSteps", "first_tab_steps", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          defaultSteps = listOfTutorialStepAdapter.fromJson(reader) ?: throw Util.unexpectedNull("defaultSteps", "default_steps", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume an unmatched name, so the name is skipped before its
          // value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both bits were cleared. With only default_steps sent, mask0 is 0xfffffffe
    // and firstTabSteps becomes an empty list.
    if (mask0 == 0xfffffffc.toInt()) {
      return Tutorials(firstTabSteps = firstTabSteps as List<TutorialStep>, defaultSteps = defaultSteps as List<TutorialStep>)
    }
    // Some defaulted keys were absent: the defaults constructor fills them from the masks.
    val localConstructor: Constructor<Tutorials> = this.constructorRef ?: Tutorials::class.java.getDeclaredConstructor(List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(firstTabSteps, defaultSteps, mask0, null)
  }

  /**
   * Both keys are always written, and an empty list is written as [].
   */
  override fun toJson(writer: JsonWriter, value: Tutorials?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("first_tab_steps")
    listOfTutorialStepAdapter.toJson(writer, value.firstTabSteps)
    writer.name("default_steps")
    listOfTutorialStepAdapter.toJson(writer, value.defaultSteps)
    writer.endObject()
  }
}
