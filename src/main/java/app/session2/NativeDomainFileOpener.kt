/*
 * Turns domain-file text into an Opened or Rejected result through the native opener. A native
 * reply that exactly matches an AuthException code is rejected with that code. Any other reply is
 * split into fields and checked before it is returned; fields after the fourth are origins.
 */
package app.session2

import com.pelrarix.bwandroidvideo.core.security.playauth.PlayAuthNative
import javax.inject.Inject

/**
 * Opens service domain files through [PlayAuthNative.nativeOpenDomainFile] and parses the result.
 */
public class NativeDomainFileOpener @Inject constructor() : DomainFileOpener {

    public override fun openDomainFile(nowSec: Long, text: String, requireBundled: Boolean): DomainFileResult {
        if (!PlayAuthNative.available) {
            return Rejected(AuthException.D02)
        }

        val resultStr = PlayAuthNative.nativeOpenDomainFile(text, 0L, nowSec, requireBundled)

        // Errors come back as a bare code string, so only an exact match with a known code counts
        // as a rejection.
        val err = AuthException.entries.firstOrNull { it.code == resultStr }
        if (err != null) {
            return Rejected(err)
        }

        val lines = resultStr.split(*charArrayOf())

        if (lines.size < 5 || lines[0] != "") {
            return Rejected(AuthException.D01)
        }

        val seq = lines[1].toLongOrNull()
        val issuedAt = lines[2].toLongOrNull()
        val notAfter = lines[3].toLongOrNull()
        val origins = lines.drop(4)

        // Sequence numbers start at 1, and every origin field must be non-empty.
        if (seq == null || seq < 1 || issuedAt == null || notAfter == null || origins.any { it.isEmpty() }) {
            return Rejected(AuthException.D01)
        }

        return Opened(
            seq = seq,
            issuedAt = issuedAt,
            notAfter = notAfter,
            origins = origins,
        )
    }

}
