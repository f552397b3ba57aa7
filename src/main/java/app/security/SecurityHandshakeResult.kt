/*
 * Carries the result of a security handshake, with equality, hashing and text written by hand
 * around its two byte-array keys. equals compares those arrays by reference, while hashCode and
 * toString use their contents. This stays consistent because the same array always has the same
 * content hash.
 */
package app.security

class SecurityHandshakeResult(
    val policy: SecurityPolicy,
    val sessionId: String,
    val signKey: String = "",
    val expiresInSeconds: Long,
    val serverTimeEpochSeconds: Long?,
    val signKeyRaw: ByteArray? = null,
    val bodyKey: ByteArray? = null,
    val tier: String,
    val securityLevel: String,
    val deviceSignPaths: List<String>,
    val licenseCert: String?,
) {
    /**
     * As a result, two results whose key arrays are separate copies with equal content are
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SecurityHandshakeResult) return false
        // Byte arrays are compared by reference
        return policy == other.policy && sessionId == other.sessionId &&
            signKey == other.signKey && expiresInSeconds == other.expiresInSeconds &&
            serverTimeEpochSeconds == other.serverTimeEpochSeconds &&
            signKeyRaw == other.signKeyRaw && bodyKey == other.bodyKey &&
            tier == other.tier && securityLevel == other.securityLevel &&
            deviceSignPaths == other.deviceSignPaths && licenseCert == other.licenseCert
    }

    /**
     * Combines the fields with the usual multiply-by-31 scheme, and each null field adds 0.
     */
    override fun hashCode(): Int {
        var r = policy.hashCode()
        r = 31 * r + sessionId.hashCode()
        r = 31 * r + signKey.hashCode()
        r = 31 * r + expiresInSeconds.hashCode()
        r = 31 * r + (serverTimeEpochSeconds?.hashCode() ?: 0)
        r = 31 * r + (signKeyRaw?.contentHashCode() ?: 0)
        r = 31 * r + (bodyKey?.contentHashCode() ?: 0)
        r = 31 * r + tier.hashCode()
        r = 31 * r + securityLevel.hashCode()
        r = 31 * r + deviceSignPaths.hashCode()
        r = 31 * r + (licenseCert?.hashCode() ?: 0)
        return r
    }

    /**
     * contentToString prints every key byte, or null for an absent array.
     */
    override fun toString(): String =
        "SecurityHandshakeResult(policy=$policy, sessionId=$sessionId, signKey=$signKey, " +
            "expiresInSeconds=$expiresInSeconds, serverTimeEpochSeconds=$serverTimeEpochSeconds, " +
            "signKeyRaw=${signKeyRaw.contentToString()}, bodyKey=${bodyKey.contentToString()}, tier=$tier, " +
            "securityLevel=$securityLevel, deviceSignPaths=$deviceSignPaths, licenseCert=$licenseCert)"
}
