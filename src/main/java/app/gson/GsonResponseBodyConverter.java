package app.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.j_2;

import java.io.IOException;
import java.io.Reader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import com.google.gson.stream.JsonReader;

public final class GsonResponseBodyConverter<T> implements Converter {
  public final Gson gson;
  public final TypeAdapter<T> adapter;

  public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  /**
   * Reads exactly one JSON value from the body and rejects any content after it.
   */
  @Override public final Object convert(Object body) throws IOException {
    ResponseBody value = (ResponseBody) body;
    Reader reader = value.charStream();
    Gson gson = this.gson;
    JsonReader jsonReader = new JsonReader(reader);
    // Strictness is taken from the Gson instance's field k.
    jsonReader.strictness = gson.k;
    try {
      T result = adapter.read(jsonReader);
      // 10 is the end-of-document token.
      if (jsonReader.peek() != 10) {
        throw new j_2("JSON document was not fully consumed.");
      }
      return result;
    } finally {
      value.close();
    }
  }
}
