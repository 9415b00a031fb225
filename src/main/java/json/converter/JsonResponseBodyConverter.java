/*
 * Parses a response body into a value with the Moshi adapter. It skips a leading utf8Bom prefix,
 * rejects any content left after the first JSON value, and closes the body on every exit path.
 */
package json.converter;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import java.io.IOException;

import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.ByteString;

import retrofit2.Converter;

public final class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    public static final ByteString utf8Bom = ByteString.Companion.decodeHex("EFBBBF");

    public final JsonAdapter<T> adapter;

    public JsonResponseBodyConverter(JsonAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public final T convert(ResponseBody value) throws IOException {
        ResponseBody source = (ResponseBody) value;
        BufferedSource source2 = source.source();
        try {
            // rangeEquals only peeks at the bytes, so a body without the prefix is still read from
            // offset 0 unchanged.
            if (source2.rangeEquals(0L, utf8Bom)) {
                source2.skip(utf8Bom.size());
            }
            JsonReader jsonReader = JsonReader.of(source2);
            T NonNull = adapter.fromJson(jsonReader);
            // Anything but the end of the document is trailing content
            if (jsonReader.peek() != JsonReader.Token.END_DOCUMENT) {
                throw new JsonDataException("JSON document was not fully consumed.");
            }
            return NonNull;
        } finally {
            // Runs after a successful parse, after the trailing-content error and after an adapter
            // exception alike, so the response body is released in each case.
            source.close();
        }
    }
}
