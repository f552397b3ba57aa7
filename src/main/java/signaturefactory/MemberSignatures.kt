package signaturefactory

import binding.MemberSignature
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmMemberSignature

/** Builds [MemberSignature]s from the signatures read out of JVM metadata. */
object MemberSignatures {
    /** A field's signature is its name and descriptor joined by '#'. */
    fun fromFieldSignature(field: JvmMemberSignature.Field): MemberSignature = MemberSignature(field.name + "#" + field.desc)
}
