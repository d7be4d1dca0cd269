/*
 * Runtime-retained type annotation carrying a mandatory string key and a required flag, readable
 * through reflection.
 */
package app.location;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Identified {
    boolean required() default false;
    String key();
}
