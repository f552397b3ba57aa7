/*
 * Runtime-visible annotation carrying one double default value, read through reflection.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DoubleFlagDefault {
    double value();
}
