/*
 * Wraps a JVM member signature and caches its string form, which getName returns.
 */
package app.reflect3;

import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmMemberSignature;

public final class ParameterNameHolder extends NameHolder {
    public final JvmMemberSignature descriptor;
    public final String name;

    public ParameterNameHolder(JvmMemberSignature signature) {
        this.descriptor = signature;
        // Computed once in the constructor; a null signature throws NullPointerException here
        // rather than later in getName.
        this.name = signature.asString();
    }

    @Override
    public final String getName() {
        return this.name;
    }
}
