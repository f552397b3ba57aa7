/*
 * A pool factory that wraps a new SHA-256 MessageDigest in a DigestHolder on each call, and
 * rethrows a missing algorithm as an unchecked RuntimeException.
 */
package app.player4

import app.cache.DigestHolder
import app.pool.PoolFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

internal class DigestFactory : PoolFactory {

    override fun create(): Any {
        try {
            return DigestHolder(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    companion object {
        /**
         * Keeps at most the first 40 characters; for example, a 55-character url returns its first
         * 40.
         */
        fun truncateUrl(url: String): String {
            return if (url.length > 40) url.take(40) else url
        }
    }
}
