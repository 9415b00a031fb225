/*
 * Serializes a value to a JSON request body. The adapter writes through a Gson JsonWriter into a
 * UTF-8 writer over an okio Buffer, and the buffered bytes become the body with a JSON media type.
 */
package app.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import com.google.gson.stream.JsonWriter;

import retrofit2.Converter;

public final class GsonRequestBodyConverter<T> implements Converter {
  /**
   * The charset named in the media type matches the UTF_8 encoding used by the writer.
   */
  public static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
  public static final Charset UTF_8 = Charset.forName("UTF-8");

  public final Gson gson;
  public final TypeAdapter<T> adapter;

  public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override public final Object convert(Object value) throws IOException {
    Buffer buffer = new Buffer();
    OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
    JsonWriter jsonWriter = gson.newJsonWriter(writer);
    // The value is cast without a check; a value of the wrong type fails inside the adapter.
    adapter.write(jsonWriter, (T) value);
    // Closing flushes the characters held by the OutputStreamWriter into the buffer; reading the
    // bytes before this could yield a truncated body.
    jsonWriter.close();
    return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
  }
}
