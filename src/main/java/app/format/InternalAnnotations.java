/*
 * Holds a fixed set of two qualified annotation names, built once as a set of FqName values.
 */
package app.format;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.reflect.jvm.internal.impl.name.FqName;

public abstract class InternalAnnotations {
    public static final Set internalAnnotationNames = ArraysKt.toSet(new FqName[]{new FqName("kotlin.internal.NoInfer"), new FqName("kotlin.internal.Exact")});
}
