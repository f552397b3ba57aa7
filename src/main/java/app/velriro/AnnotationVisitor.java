/*
 * Callback interface that receives an annotation's arguments one by one, keyed by argument name.
 * Nested annotations and arrays hand back visitors for their contents, and visitEnd closes the
 * annotation.
 */
package app.velriro;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue;

public interface AnnotationVisitor {
    ArrayVisitor visitArray(Name name);

    AnnotationVisitor visitAnnotation(ClassId classId, Name name);

    void visitEnum(Name name, ClassLiteralValue entry);

    void visitEnumEntry(Name name, ClassId enumClassId, Name entryName);

    void visitValue(Name name, Object value);

    void visitEnd();
}
