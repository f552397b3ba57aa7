/*
 * Holds the result of one attestation probe and flattens it into an ordered string map for an
 * analytics event.
 */
package app.attestation

/** 单次探测报告. */
data class AttestProbeReport(
    val ok: Boolean,
    val attestationLevel: String?,
    val keymasterLevel: String?,
    val root: String,
    /** root 证书 subject */
    val rootSubject: String?,
    val chainLength: Int,
    val path: String,
    val error: String?,
    val brand: String,
    val model: String,
    val sdkInt: Int,
    val securityPatch: String,
    val durationMs: Long,
) {
    /**
     * Keys keep insertion order. Null levels and a null error become "-". Error and device are cut
     * to 120 characters. Root gains "|subject" only when rootSubject is set, so root "r" with
     * subject "s" gives "r|s".
     */
    fun toMap(): LinkedHashMap<String, String> {
        return linkedMapOf(
            "result"       to (if (ok) "ok" else "fail"),
            "attest_level" to (attestationLevel ?: "-"),
            "km_level"     to (keymasterLevel ?: "-"),
            "root"         to "$root${rootSubject?.let { "|$it" } ?: ""}",
            "chain_len"    to chainLength.toString(),
            "path"         to path,
            "error"        to ((error ?: "-").take(120)),
            "device"       to "$brand|$model".take(120),
            "os"           to "$sdkInt|$securityPatch",
            "dur_ms"       to durationMs.toString(),
        )
    }
}
