/*
 * Runtime-visible annotation carrying one double limit value, read through reflection.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DoubleFlagLimit {
    double value();
}
