/*
 * Runtime-retained annotation on a class carrying its serial name, so reflection can read the
 * value.
 */
package serialization.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SerialName {
    String value();
}
