package files

import java.security.MessageDigest

/**
 * The cache file name of a remote preview: the SHA-256 of its URL in lowercase hex, so one URL
 * always maps to one file.
 */
internal fun buildCacheFileName(remote: String): String =
    MessageDigest.getInstance("SHA-256")
        .digest(remote.toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02x".format(it) }
