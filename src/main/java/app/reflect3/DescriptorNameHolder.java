/*
 * Wraps a JVM member signature and exposes its string form as the name.
 */
package app.reflect3;

import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmMemberSignature;

public final class DescriptorNameHolder extends NameHolder {
    public final JvmMemberSignature descriptor;
    public final String name;

    public DescriptorNameHolder(JvmMemberSignature signature) {
        this.descriptor = signature;
        // The string is built once here, so getName returns the cached value, and a null signature
        // fails at construction.
        this.name = signature.asString();
    }

    @Override
    public final String getName() {
        return this.name;
    }
}
