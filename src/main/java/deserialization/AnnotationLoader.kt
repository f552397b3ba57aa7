/*
 * Declares how annotations and constants kept in Kotlin metadata protobufs are loaded, with one
 * method per annotated element: class, callable, backing and delegate field, enum entry, value and
 * receiver parameter, type and type parameter. Most methods take a container for the enclosing
 * class or package and a proto message for the element. AnnotationConstantLoader adds property
 * constants and annotation default values, each read against an expected type.
 */
package deserialization

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer
import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * kotlin-reflect's AnnotationLoader entry points in the form SettingsBinder implements them: kind is the
 * AnnotatedCallableKind as an int 1..n (ordinal + 1), and annotations come back as plain lists.
 */
interface AnnotationLoader {
    fun loadClassAnnotations(container: ProtoContainer.Class): List<Any?>
    /**
     * proto is the function, property or constructor message, and kind picks which of its
     * annotated forms is asked for.
     */
    fun loadCallableAnnotations(container: ProtoContainer, proto: MessageLite, kind: Int): List<Any?>
    fun loadBackingFieldAnnotations(container: ProtoContainer, proto: ProtoBuf.Property): List<Any?>
    fun loadDelegateFieldAnnotations(container: ProtoContainer, proto: ProtoBuf.Property): List<Any?>
    fun loadEnumEntryAnnotations(container: ProtoContainer, proto: ProtoBuf.EnumEntry): List<Any?>
    /**
     * parameterIndex gives the parameter's position in callableProto, alongside the parameter's
     * own proto.
     */
    fun loadValueParameterAnnotations(
        container: ProtoContainer, callableProto: MessageLite, kind: Int, parameterIndex: Int, proto: ProtoBuf.ValueParameter
    ): List<Any?>
    fun loadReceiverParameterAnnotations(container: ProtoContainer, proto: MessageLite, kind: Int): List<Any?>
    /**
     * Types and type parameters take no container, and nameResolver turns the proto's name indexes
     * into names.
     */
    fun loadTypeAnnotations(proto: ProtoBuf.Type, nameResolver: NameResolver): List<Any?>
    fun loadTypeParameterAnnotations(proto: ProtoBuf.TypeParameter, nameResolver: NameResolver): List<Any?>
}

/** The constant half of kotlin-reflect's AnnotationAndConstantLoader, in SettingsBinder's form. */
interface AnnotationConstantLoader : AnnotationLoader {
    /**
     * expectedType is the Kotlin type the stored constant is read as.
     */
    fun loadPropertyConstant(container: ProtoContainer, proto: ProtoBuf.Property, expectedType: KotlinType): Any?
    fun loadAnnotationDefaultValue(container: ProtoContainer, proto: ProtoBuf.Property, expectedType: KotlinType): Any?
}
