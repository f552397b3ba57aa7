package annotations

import constants.StringConstant

object DeprecatedInJavaAnnotation : () -> Map<*, *> {
    /**
     * Builds a one-entry map each call, holding the fixed message text.
     */
    override fun invoke(): Map<*, *> {
        return mapOf(
            AnnotationConstants.messageName to StringConstant("Deprecated in Java")
        )
    }
}
