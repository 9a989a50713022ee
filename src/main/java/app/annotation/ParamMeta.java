/*
 * Runtime-retained annotation for method parameters, holding a string value and an encoding string
 * that reflection can read.
 */
package app.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER})
public @interface ParamMeta {
    String value() default "";

    // A parameter that omits the encoding reports "binary" at runtime.
    String encoding() default "binary";
}
