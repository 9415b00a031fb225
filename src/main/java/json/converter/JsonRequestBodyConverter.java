package json.converter;

import fl.o_2;
import fl.v_2;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.ByteString;

import app.retrofit.coroutines.f_2;

public final class JsonRequestBodyConverter<T> implements f_2 {

    public static final MediaType mediaType = MediaType.get("application/json; charset=UTF-8");

    public final o_2<T> adapter;

    public JsonRequestBodyConverter(o_2<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public final Object a(Object value) throws IOException {
        Buffer buffer = new Buffer();
        v_2 jsonWriter = new v_2(buffer);
        adapter.f(jsonWriter, (T) value);
        ByteString content = buffer.readByteString();
        return RequestBody.create(mediaType, content);
    }
}
