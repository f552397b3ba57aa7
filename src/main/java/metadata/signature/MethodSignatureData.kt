/*
 * Holds a method's return type, value parameters, type parameters and errors, with equality,
 * hashing and text based on those four fields.
 */
package metadata.signature

import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * Signature data of a method. The receiver type is always null and parameter names are never stable.
 */
class MethodSignatureData(
    val returnType: KotlinType,
    val valueParameters: List<*>,
    val typeParameters: ArrayList<*>,
    val errors: List<*>,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MethodSignatureData) return false
        if (returnType != other.returnType) return false
        if (valueParameters != other.valueParameters) return false
        if (typeParameters != other.typeParameters) return false
        if (errors != other.errors) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the hashes with factors of 31 and 961; if every field hash is 1, e is 29822, i
        // is 28659903 and the result is 28659904.
        val e = (returnType.hashCode() * 961 + valueParameters.hashCode()) * 31
        val i = (typeParameters.hashCode() + e) * 961
        return errors.hashCode() + i
    }

    /**
     * Receiver type and stable parameter names are printed as fixed null and false, since no field
     * holds them.
     */
    override fun toString(): String =
        StringBuilder("MethodSignatureData(returnType=").append(returnType)
            .append(", receiverType=null, valueParameters=").append(valueParameters)
            .append(", typeParameters=").append(typeParameters)
            .append(", hasStableParameterNames=false, errors=")
            .append(errors).append(')').toString()
}
