package json.converter;

import fl.o_2;
import fl.u_2;

import java.io.IOException;

import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.ByteString;

import app.retrofit.coroutines.f_2;

public final class JsonResponseBodyConverter<T> implements f_2 {

    public static final ByteString utf8Bom = ByteString.Companion.decodeHex("EFBBBF");

    public final o_2<T> adapter;

    public JsonResponseBodyConverter(o_2<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public final Object a(Object value) throws IOException {
        ResponseBody source = (ResponseBody) value;
        BufferedSource source2 = source.source();
        try {
            // Skips a leading UTF-8 byte order mark so the reader starts at the first token.
            // rangeEquals consumes nothing when it does not match.
            if (source2.rangeEquals(0L, utf8Bom)) {
                source2.skip(utf8Bom.size());
            }
            u_2 jsonReader = new u_2(source2);
            T NonNull = adapter.a(jsonReader);
            // 10 marks the end of the document; anything else is trailing content
            if (jsonReader.S() != 10) {
                // Trailing content after the first value is rejected rather than silently ignored.
                throw new le.b_2("JSON document was not fully consumed.");
            }
            return NonNull;
        } finally {
            // The body is closed on every path, including parse failures.
            source.close();
        }
    }
}
