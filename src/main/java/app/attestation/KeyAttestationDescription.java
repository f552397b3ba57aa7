package app.attestation;

/**
 * Attestation and keymaster versions with their security levels.
 */
public final class KeyAttestationDescription {

    public final int attestationVersion;

    public final AuthException attestationSecurityLevel;

    public final int keymasterVersion;

    public final AuthException keymasterSecurityLevel;


    public KeyAttestationDescription(  int attestationVersion,   AuthException attestationSecurityLevel,int keymasterVersion ,  AuthException keymasterSecurityLevel) {
        this.attestationVersion = attestationVersion;
        this.attestationSecurityLevel = attestationSecurityLevel;
        this.keymasterVersion = keymasterVersion;
        this.keymasterSecurityLevel = keymasterSecurityLevel;
    }

    @Override
    public boolean equals( Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof KeyAttestationDescription)) {
            return false;
        }
        KeyAttestationDescription castedOther = (KeyAttestationDescription) other;
        // Security levels are compared with ==, by identity.
        return this.attestationVersion == castedOther.attestationVersion && this.attestationSecurityLevel == castedOther.attestationSecurityLevel && this.keymasterVersion == castedOther.keymasterVersion && this.keymasterSecurityLevel == castedOther.keymasterSecurityLevel;
    }

    @Override
    public int hashCode() {
        // Uses the 31-multiplier scheme over the four fields in declaration order, matching the
        // fields equals compares.
        int result =  Integer.hashCode(this.attestationVersion) * 31;
        result = (this.attestationSecurityLevel.hashCode() + result) * 31;
        result = (result + Integer.hashCode(this.keymasterVersion)) * 31;
        return this.keymasterSecurityLevel.hashCode() + result;
    }

    @Override
    public String toString() {
        return "KeyAttestationDescription(attestationVersion=" + this.attestationVersion + ", attestationSecurityLevel=" + this.attestationSecurityLevel + ", keymasterVersion=" + this.keymasterVersion + ", keymasterSecurityLevel=" + this.keymasterSecurityLevel + ')';
    }
}
