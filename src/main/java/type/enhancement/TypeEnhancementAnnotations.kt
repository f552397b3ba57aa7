package type.enhancement

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.types.KotlinType

/** Annotations that mark a type as enhanced from Java nullability information. */
object TypeEnhancementAnnotations {

    /** The marker itself: only its presence matters, so reading anything from it fails. */
    object Default : AnnotationDescriptor {
        override fun getType(): KotlinType = throwError()

        override fun getFqName(): FqName? = AnnotationDescriptor.DefaultImpls.getFqName(this)

        override fun getAllValueArguments(): Map<Name, ConstantValue<*>> = throwError()

        override fun getSource(): SourceElement = throwError()

        override fun toString(): String = "[EnhancedType]"

        private fun throwError(): Nothing =
            error("No methods should be called on this descriptor. Only its presence matters")
    }
}
