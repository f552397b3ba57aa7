package app.attestation

/**
 * The security level of a key attestation or keymaster, as the KeyDescription of an attestation
 * certificate encodes it (ENUMERATED 0, 1, 2). [label] is what the probe report records.
 */
enum class SecurityLevel(val code: Int, val label: String) {
    SOFTWARE(0, "software"),
    TRUSTED_ENVIRONMENT(1, "tee"),
    STRONG_BOX(2, "strongbox"),
    ;

    companion object {
        /** A code outside the known levels gives null. */
        @JvmStatic
        fun fromCode(code: Int): SecurityLevel? = entries.firstOrNull { it.code == code }
    }
}
