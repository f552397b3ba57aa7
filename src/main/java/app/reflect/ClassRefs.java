/*
 * Built once at class load and shared by every caller.
 */
package app.reflect;

import kotlin.reflect.jvm.internal.impl.name.FqName;

// Fully-qualified name of java.lang.Class.
public abstract class ClassRefs {

    public static final FqName CLASS_REF = new FqName("java.lang.Class");
}
