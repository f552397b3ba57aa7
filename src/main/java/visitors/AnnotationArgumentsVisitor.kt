/*
 * Builds one annotation descriptor from a stream of argument callbacks read from a binary class.
 * Each named argument is turned into a constant value and stored in a map; arrays gather their
 * elements first and become one array value at their own end, and nested annotations are read by a
 * visitor from the loader. The outer visitEnd wraps the collected map into a descriptor and
 * appends it to result. A null argument name stores nothing.
 */
package visitors

import app.velriro.SettingsBinder
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptorImpl
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.AnnotationValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValueFactory
import kotlin.reflect.jvm.internal.impl.resolve.constants.EnumValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.KClassValue

/**
 * Collects the arguments of one annotation of [classId] and, at visitEnd, adds the built annotation
 * descriptor to [result]. Nested annotations and arrays are collected the same way.
 */
class AnnotationArgumentsVisitor(
    private val loader: SettingsBinder,
    private val descriptor: ClassDescriptor,
    private val classId: ClassId,
    private val result: MutableList<Any?>,
    private val source: SourceElement
) : KotlinJvmBinaryClass.AnnotationArgumentVisitor {
    /**
     * Keyed by parameter name, so a name visited twice keeps only its last value.
     */
    private val arguments = HashMap<Name, ConstantValue<*>>()

    override fun visit(name: Name?, value: Any?) {
        // Plain values are converted by SettingsBinder.createConstant, which also gets the loader
        // and the argument name.
        if (name != null) arguments[name] = SettingsBinder.createConstant(loader, name, value)
    }

    override fun visitClassLiteral(name: Name?, value: ClassLiteralValue) {
        if (name != null) arguments[name] = KClassValue(value)
    }

    override fun visitEnum(name: Name?, enumClassId: ClassId, enumEntryName: Name) {
        if (name != null) arguments[name] = EnumValue(enumClassId, enumEntryName)
    }

    /**
     * The nested visitor is returned even for a null name, so the nested annotation is still read
     * but its value is dropped.
     */
    override fun visitAnnotation(name: Name?, classId: ClassId): KotlinJvmBinaryClass.AnnotationArgumentVisitor? =
        nested(classId) { if (name != null) arguments[name] = it }

    override fun visitArray(name: Name?): KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor? {
        // An unnamed array gets no visitor at all, so none of its elements are collected.
        if (name == null) return null
        // Elements keep the order in which they are visited.
        val elements = ArrayList<ConstantValue<*>>()
        return object : KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor {
            override fun visit(value: Any?) {
                elements.add(SettingsBinder.createConstant(loader, name, value))
            }

            override fun visitEnum(enumClassId: ClassId, enumEntryName: Name) {
                elements.add(EnumValue(enumClassId, enumEntryName))
            }

            override fun visitClassLiteral(value: ClassLiteralValue) {
                elements.add(KClassValue(value))
            }

            override fun visitAnnotation(classId: ClassId): KotlinJvmBinaryClass.AnnotationArgumentVisitor? =
                nested(classId) { elements.add(it) }

            override fun visitEnd() {
                // The array's type is the annotation parameter's type; an unknown parameter gets no value.
                val parameter = descriptor.unsubstitutedPrimaryConstructor?.valueParameters?.firstOrNull { it.name == name }
                if (parameter != null) arguments[name] = ConstantValueFactory.INSTANCE.createArrayValue(elements, parameter.type)
            }
        }
    }

    override fun visitEnd() {
        // Each call appends one more descriptor, built from the annotation class's default type
        // and the arguments stored so far.
        result.add(AnnotationDescriptorImpl(descriptor.defaultType, arguments, source))
    }

    private fun nested(classId: ClassId, add: (ConstantValue<*>) -> Unit): KotlinJvmBinaryClass.AnnotationArgumentVisitor {
        val list = ArrayList<Any?>()
        // The loader's visitor writes the finished nested descriptor into list rather than into
        // result.
        val visitor = loader.createVisitor(classId, SourceElement.NO_SOURCE, list)
        // Every callback goes straight to the loader's visitor except visitEnd, which first lets
        // that visitor finish so list holds its descriptor.
        return object : KotlinJvmBinaryClass.AnnotationArgumentVisitor by visitor {
            override fun visitEnd() {
                visitor.visitEnd()
                // single() throws unless the inner visitor added exactly one entry, and the cast
                // expects that entry to be an AnnotationDescriptor.
                add(AnnotationValue(list.single() as AnnotationDescriptor))
            }
        }
    }
}
