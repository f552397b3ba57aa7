package app.velriro;

import app.classid.ClassId;
import app.classid.Name;
import app.collect.EnumEntry;

/**
 * Receives an annotation's arguments one by one; arrays and nested annotations get their own
 * visitors.
 */
public interface AnnotationVisitor {
    ArrayVisitor visitArray(Name name);

    AnnotationVisitor visitAnnotation(ClassId classId, Name name);

    void visitEnum(Name name, EnumEntry entry);

    void visitEnumEntry(Name name, ClassId enumClassId, Name entryName);

    void visitValue(Name name, Object value);

    void visitEnd();
}
