/*
 * Runtime-visible annotation naming a primary key plus optional alternate names, read through
 * reflection.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AlternateKey {
    String[] alternate() default {};

    String value();
}
