package app.velriro;

import kotlin.reflect.jvm.internal.impl.load.kotlin.MemberSignature;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmMemberSignature;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ErrorValue;

/**
 * kotlin-reflect's companion factories for MemberSignature and ErrorValue, called from Java: Kotlin
 * callers don't resolve companion members of the shrunk kotlin-reflect classes.
 */
final class MemberSignatureFactory {
    private MemberSignatureFactory() {}

    static MemberSignature fromMethodNameAndDesc(String name, String desc) {
        return MemberSignature.Companion.fromMethodNameAndDesc(name, desc);
    }

    static MemberSignature fromFieldNameAndDesc(String name, String desc) {
        return MemberSignature.Companion.fromFieldNameAndDesc(name, desc);
    }

    static MemberSignature fromJvmMemberSignature(JvmMemberSignature signature) {
        return MemberSignature.Companion.fromJvmMemberSignature(signature);
    }

    static MemberSignature fromMethodSignatureAndParameterIndex(MemberSignature signature, int index) {
        return MemberSignature.Companion.fromMethodSignatureAndParameterIndex(signature, index);
    }

    static ErrorValue errorValue(String message) {
        return ErrorValue.Companion.create(message);
    }
}
