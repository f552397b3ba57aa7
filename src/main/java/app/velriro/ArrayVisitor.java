package app.velriro;

import app.classid.ClassId;
import app.classid.Name;
import app.collect.EnumEntry;

/**
 * Receives the elements of one array-valued annotation argument.
 */
public interface ArrayVisitor {
    AnnotationVisitor visitAnnotationElement(ClassId classId);

    void visitElement(Object value);

    void visitEnd();

    void visitEnumElement(EnumEntry entry);

    void visitEnumValue(ClassId enumClassId, Name entryName);
}
