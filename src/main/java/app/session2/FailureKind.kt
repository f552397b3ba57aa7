package app.session2

/** Why a request to the current candidate origin failed. */
enum class FailureKind {
    /** The origin answered but refused the client certificate. */
    CERT_REJECTED,

    /** The origin could not be reached. */
    NETWORK,
}
