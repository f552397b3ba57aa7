package app.reflect3;

import app.defaults.MemberSignature;

public final class ParameterNameHolder extends NameHolder {
    public final MemberSignature descriptor;
    public final String name;

    public ParameterNameHolder(MemberSignature signature) {
        this.descriptor = signature;
        // Signature text is computed at construction and reused by every getName call.
        this.name = signature.asString();
    }

    @Override
    public final String getName() {
        return this.name;
    }
}
