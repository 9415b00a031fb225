/*
 * Reads a Retrofit response body as JSON through the stored adapter. The body is streamed as
 * characters into a Gson JsonReader, and the result is accepted only when nothing but the end of
 * the document follows it.
 */
package app.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.JsonIOException;

import java.io.IOException;
import java.io.Reader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

public final class GsonResponseBodyConverter<T> implements Converter {
  public final Gson gson;
  public final TypeAdapter<T> adapter;

  public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override public final Object convert(Object body) throws IOException {
    ResponseBody value = (ResponseBody) body;
    Reader reader = value.charStream();
    Gson gson = this.gson;
    // Strictness is taken from the Gson instance.
    JsonReader jsonReader = gson.newJsonReader(reader);
    try {
      T result = adapter.read(jsonReader);
      // Rejects trailing content: for input such as {} {} the adapter reads the first object, peek
      // sees another token, and the call throws instead of returning a partial result.
      if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
        throw new JsonIOException("JSON document was not fully consumed.");
      }
      return result;
    } finally {
      // The body is closed on every path, including when reading or the trailing check throws.
      value.close();
    }
  }
}
