/*
 * Builds the value-argument map of a deprecated annotation from Java, a single entry mapping the
 * mapper's deprecation-message name to the constant string.
 */
package annotations

import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationMapper
import kotlin.reflect.jvm.internal.impl.resolve.constants.StringValue

object DeprecatedInJavaAnnotation : () -> Map<*, *> {
    /**
     * Each call builds a new one-entry map.
     */
    override fun invoke(): Map<*, *> {
        return mapOf(
            JavaAnnotationMapper.INSTANCE.`getDEPRECATED_ANNOTATION_MESSAGE$descriptors_jvm`() to StringValue("Deprecated in Java")
        )
    }
}
