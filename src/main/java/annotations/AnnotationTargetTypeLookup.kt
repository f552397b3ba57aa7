/*
 * Gives the type of the target parameter on the built-in class named by
 * KnownAnnotationNames.annotationTarget, as a function of the module. If Lookups.findParameter
 * finds no such parameter, an error type of kind UNMAPPED_ANNOTATION_TARGET_TYPE is returned
 * instead.
 */
package annotations

import errors.ErrorKind
import errors.ErrorTypes
import model.ModuleDescriptor
import names.KnownAnnotationNames
import params.ValueParameterDescriptor
import types.BaseType
import util.Lookups

object AnnotationTargetTypeLookup : (ModuleDescriptor) -> BaseType {
    override fun invoke(module: ModuleDescriptor): BaseType {
        val parameter = Lookups.findParameter(
            AnnotationConstants.targetParameterName,
            module.builtIns.findClass(KnownAnnotationNames.annotationTarget)
        )
        // A non-null result that is not a ValueParameterDescriptor makes this cast throw; only a
        // null falls through to the error type.
        val type =
            (parameter as ValueParameterDescriptor?)
                ?.type ?: ErrorTypes.createErrorType(ErrorKind.UNMAPPED_ANNOTATION_TARGET_TYPE)
        return type
    }
}
