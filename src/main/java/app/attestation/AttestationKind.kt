package app.attestation

/** The kind of an attestation, by its numeric code; a code no kind claims reads as [UNKNOWN]. */
enum class AttestationKind(val code: Int) {
    UNKNOWN(0),
}
