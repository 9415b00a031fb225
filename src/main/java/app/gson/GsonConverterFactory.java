/*
 * Plugs Gson into Retrofit: for each request or response type, the factory asks its Gson for a
 * TypeAdapter and wraps it in a request or response converter. Both converters keep the same Gson
 * instance, so its settings apply in both directions. The annotations and the Retrofit argument
 * are not consulted.
 */
package app.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * A converter factory which uses Gson to convert request and response bodies.
 */
public final class GsonConverterFactory extends Converter.Factory {
  /**
   * Create an instance using `gson` for conversion.
   */
  public static GsonConverterFactory create(Gson gson) {
    // Only this factory method rejects null; the public constructor stores whatever it is given.
    if (gson == null) throw new NullPointerException("gson == null");
    return new GsonConverterFactory(gson);
  }

  public final Gson gson;

  public GsonConverterFactory(Gson gson) {
    this.gson = gson;
  }

  @Override public final Converter requestBodyConverter(Type type,
      Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
    // The adapter is looked up once, when the converter is built, and is reused for every body
    // that converter writes.
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new GsonRequestBodyConverter<>(gson, adapter);
  }

  @Override public final Converter<ResponseBody, ?> responseBodyConverter(Type type,
      Annotation[] annotations, Retrofit retrofit) {
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new GsonResponseBodyConverter<>(gson, adapter);
  }
}
