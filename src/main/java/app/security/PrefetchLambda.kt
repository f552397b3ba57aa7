/*
 * Wraps the handshake client so that invoking it starts or joins a session fetch.
 */
package app.security

class PrefetchLambda(private val handshake: HandshakeClient) {
    suspend operator fun invoke() { handshake.getOrFetch() }
}
