package json.converter;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonQualifier;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import okhttp3.ResponseBody;

import okhttp3.RequestBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Builds request and response converters from one Moshi. The three flags are final and this
 * constructor sets them false, so adapters are used unwrapped.
 */
public final class JsonConverterFactory extends Converter.Factory {
    public final Moshi moshi;
    public final boolean nullSafe;
    public final boolean nonNull;
    public final boolean lenient;

    public JsonConverterFactory(Moshi moshi) {
        this.moshi = moshi;
        this.nullSafe = false;
        this.nonNull = false;
        this.lenient = false;
    }

    /**
     * Keeps only annotations whose own type carries JsonQualifier, in declared order. The result is
     * unmodifiable, and no set is allocated when nothing matches.
     */
    public static Set<? extends Annotation> qualifierAnnotations(Annotation[] annotations) {
        Set<Annotation> result = null;
        for (Annotation annotation : annotations) {
            if (annotation.annotationType().isAnnotationPresent(JsonQualifier.class)) {
                if (result == null) result = new LinkedHashSet<Annotation>();
                result.add(annotation);
            }
        }
        return result != null ? Collections.unmodifiableSet(result) : Collections.<Annotation>emptySet();
    }

    @Override
    public final Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] annotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        Set<? extends Annotation> qualifiers = qualifierAnnotations(annotations);
        JsonAdapter<Object> adapter = moshi.adapter(type, qualifiers, null);
        // If the flags are enabled, each wrapper encloses the previous one, so the lenient one ends up
        // outermost.
        if (nullSafe) adapter = adapter.nullSafe();
        if (nonNull) adapter = adapter.nonNull();
        if (lenient) adapter = adapter.lenient();
        return new JsonRequestBodyConverter<>(adapter);
    }

    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        Set<? extends Annotation> qualifiers = qualifierAnnotations(annotations);
        JsonAdapter<Object> adapter = moshi.adapter(type, qualifiers, null);
        if (nullSafe) adapter = adapter.nullSafe();
        if (nonNull) adapter = adapter.nonNull();
        if (lenient) adapter = adapter.lenient();
        return new JsonResponseBodyConverter<>(adapter);
    }
}
