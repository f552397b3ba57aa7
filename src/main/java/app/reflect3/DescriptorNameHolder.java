package app.reflect3;

import app.defaults.MemberSignature;

public final class DescriptorNameHolder extends NameHolder {
    public final MemberSignature descriptor;
    public final String name;

    public DescriptorNameHolder(MemberSignature signature) {
        this.descriptor = signature;
        // The name is rendered once here, so getName never re-renders the signature.
        this.name = signature.asString();
    }

    @Override
    public final String getName() {
        return this.name;
    }
}
