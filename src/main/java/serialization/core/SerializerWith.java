/*
 * Names the serializer class for an annotated type or type use. If no class is given, with()
 * returns the BidirectionalSerializer interface itself, which readers can treat as "none given".
 */
package serialization.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Documented
@Target({ElementType.TYPE, ElementType.TYPE_USE})
public @interface SerializerWith {
    Class<? extends BidirectionalSerializer> with() default BidirectionalSerializer.class;
}
