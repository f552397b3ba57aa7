/*
 * Callback interface for the elements of one array-valued annotation argument. Nested annotations
 * return their own visitor, and visitEnd marks the end of the array.
 */
package app.velriro;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue;

public interface ArrayVisitor {
    AnnotationVisitor visitAnnotationElement(ClassId classId);

    void visitElement(Object value);

    void visitEnd();

    void visitEnumElement(ClassLiteralValue entry);

    void visitEnumValue(ClassId enumClassId, Name entryName);
}
