/*
 * Resolves a serializer for a runtime type. It first collects the type's arguments and rejects
 * star projections. It then picks one of four gu.s_2 lookups by whether arguments exist and
 * whether the type is nullable. On a miss it falls back to the serial context. It returns null
 * when nothing matches, or early when a strict lookup with arguments fails.
 */
package serialization.core;

import app.helpers.x0_2;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class TypeSerializersKt {
    // Tries the gu.s_2 lookups first, then the serial context
    public static final BidirectionalSerializer<Object> typeSerializer(
            android.support.v4.media.a_2 serialContext, rt.j_2 type, boolean lenient) {
        rt.c_2 kClass = ao.u_2.e(type);
        boolean nullable = type.b();
        Iterable<rt.k_2> iterable = (Iterable)type.a();
        // The list is presized from the argument count, or 10 if the iterable reports no size.
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (rt.k_2 projection : iterable) {
            rt.j_2 argument = projection.b;
            // A star projection carries no type. For example, List<*> throws
            // IllegalArgumentException naming the whole type.
            if (argument == null) {
                String message = "Star projections in type arguments are not " +
                        "allowed, but had " + type;
                throw new IllegalArgumentException(message.toString());
            }
            list.add(argument);
        }
        BidirectionalSerializer result = null;
        BidirectionalSerializer serializer;
        // Four branches: no arguments non-nullable, no arguments nullable, arguments non-nullable,
        // arguments nullable.
        if (list.isEmpty()) {
            if (!nullable) {
                serializer = gu.s_2.a_6.a(kClass);
                if (serializer == null) {
                    serializer = null;
                }
            } else {
                serializer = gu.s_2.b_5.a(kClass);
            }
        } else {
            Object o;
            if (!nullable) {
                o = gu.s_2.c_4.a(kClass, list);
            } else {
                o = gu.s_2.d_4.a(kClass, list);
            }
            // When lenient a failed lookup falls through to the serial context instead of returning null
            if (lenient) {
                serializer = (BidirectionalSerializer)(o instanceof kotlin.Result.Failure ? null : o);
            } else {
                // When not lenient, a failed lookup returns null at once, since result is still
                // null, skipping the serial context entirely.
                if (o instanceof kotlin.Result.Failure) {
                    return result;
                }
                serializer = (BidirectionalSerializer) o;
            }
        } if (serializer != null) {
            return serializer;
        }
        BidirectionalSerializer contextualSerializer;
        if (list.isEmpty()) {
            contextualSerializer = serialContext.P(kClass,
                    EmptyList.INSTANCE);
        } else {
            // When x0_2.q returns null for the arguments, the whole lookup returns null.
            ArrayList list1 = x0_2.q(serialContext, list, lenient);
            if (list1 == null) {
                return null;
            }
            // This is tried with both argument lists before serialContext.P is asked with the
            // resolved list.
            contextualSerializer = x0_2.m(kClass, list, list1);
            if (contextualSerializer == null) {
                contextualSerializer = serialContext.P(kClass, list1);
            }
        }
        if (contextualSerializer != null) {
            // A context result passes through hu.a_2.a only when the type is nullable; if both
            // attempts missed, null is returned.
            result = nullable ? hu.a_2.a(contextualSerializer) : contextualSerializer;
        }
        return result;
    }
}
