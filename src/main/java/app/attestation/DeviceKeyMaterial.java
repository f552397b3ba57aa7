/*
 * Value type that pairs a device key ID with a list of certificate chain entries. Equality, hash
 * and string form are all derived from both fields.
 */
package app.attestation;

import app.common.helpers.Helpers;

import java.util.ArrayList;

/**
 * The material for a device key.
 * - [chain]       The Base64-encoded certificate chain.
 * - [deviceKeyId] The key ID.
 */
public final class DeviceKeyMaterial {

    public final ArrayList chain;

    public final String deviceKeyId;


    /**
     * The list reference is stored as given, so later changes to that list show up in equals and
     * hashCode.
     */
    public DeviceKeyMaterial(String deviceKeyId, ArrayList chainBase64) {
        this.chain = chainBase64;
        this.deviceKeyId = deviceKeyId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof DeviceKeyMaterial) {
            DeviceKeyMaterial castedOther = (DeviceKeyMaterial) other;
            return this.chain.equals(castedOther.chain) && this.deviceKeyId.equals(castedOther.deviceKeyId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes chain first and then the ID with the usual multiplier of 31. Both fields must be
        // non-null, or this method and equals throw.
        int result = this.chain.hashCode();
        result = 31 * result + this.deviceKeyId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return Helpers.appendTwoStrings(new StringBuilder("DeviceKeyMaterial(chainBase64=").append(this.chain).append(", deviceKeyId="), this.deviceKeyId, ")");
    }
}
