package json.converter;

import com.squareup.moshi.Moshi;
import fl.l_2;
import fl.m_2;
import fl.n_2;
import fl.o_2;
import fl.r_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import okhttp3.ResponseBody;

import app.retrofit.coroutines.a0_2;
import app.retrofit.coroutines.f_2;

/**
 * Builds request and response converters from one Moshi. The three flags are final and this
 * constructor sets them false, so adapters are used unwrapped.
 */
public final class JsonConverterFactory extends f_2.a_2 {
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
     * Keeps only annotations whose own type carries r_2, in declared order. The result is
     * unmodifiable, and no set is allocated when nothing matches.
     */
    public static Set<? extends Annotation> qualifierAnnotations(Annotation[] annotations) {
        Set<Annotation> result = null;
        for (Annotation annotation : annotations) {
            if (annotation.annotationType().isAnnotationPresent(r_2.class)) {
                if (result == null) result = new LinkedHashSet<Annotation>();
                result.add(annotation);
            }
        }
        return result != null ? Collections.unmodifiableSet(result) : Collections.<Annotation>emptySet();
    }

    @Override
    public final f_2 a(Type type, Annotation[] annotations) {
        Set<? extends Annotation> qualifiers = qualifierAnnotations(annotations);
        o_2 adapter = moshi.c(type, qualifiers, null);
        // If the flags are enabled, each wrapper encloses the previous one, so l_2 ends up
        // outermost.
        if (nullSafe) adapter = new m_2(adapter);
        if (nonNull) adapter = new n_2(adapter);
        if (lenient) adapter = new l_2(adapter);
        return new JsonRequestBodyConverter<>(adapter);
    }

    @Override
    public final f_2<ResponseBody, ?> b(Type type, Annotation[] annotations, a0_2 retrofit) {
        Set<? extends Annotation> qualifiers = qualifierAnnotations(annotations);
        o_2 adapter = moshi.c(type, qualifiers, null);
        if (nullSafe) adapter = new m_2(adapter);
        if (nonNull) adapter = new n_2(adapter);
        if (lenient) adapter = new l_2(adapter);
        return new JsonResponseBodyConverter<>(adapter);
    }
}
