/*
 * Stand-in for the com.dalrilor.fusion ad SDK, written for this build: no registry serves it, and
 * ad services are not rebuilt. Only what the app calls (its MonitorEventModel is in the project;
 * some names are the vendor's obfuscated ones).
 */
package com.dalrilor.fusion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Names the report URL macros a field's value replaces. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Macro {
    String[] macros();
}
