/*
 * Serializes a value to JSON in memory with the Moshi adapter, then wraps the finished bytes as a
 * RequestBody with the fixed mediaType.
 */
package json.converter;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.ByteString;

import retrofit2.Converter;

public final class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

    public static final MediaType mediaType = MediaType.get("application/json; charset=UTF-8");

    public final JsonAdapter<T> adapter;

    public JsonRequestBodyConverter(JsonAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public final RequestBody convert(T value) throws IOException {
        Buffer buffer = new Buffer();
        JsonWriter jsonWriter = JsonWriter.of(buffer);
        // The whole document is written into the buffer before the body is created, so an adapter
        // failure throws before any RequestBody exists.
        adapter.toJson(jsonWriter, (T) value);
        ByteString content = buffer.readByteString();
        return RequestBody.create(mediaType, content);
    }
}
