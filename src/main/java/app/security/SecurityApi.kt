/*
 * Fetches a server challenge over HTTP and signs it with the device key held in the Android
 * Keystore, producing the attestation block that the handshake sends. The constructor takes a
 * client factory. The challenge client is built lazily from the handshake client, so first use of
 * either one builds the handshake client. The Moshi adapters, scope, baseUrl and risk header are
 * shared with the handshake extension functions in this package. fetchChallenge blocks on network
 * and Keystore calls, and it turns every failure into null instead of throwing.
 */
package app.security

import android.util.Base64
import app.attestation.DeviceKeyManager
import app.attestation.DeviceKeyMaterial
import app.attestation.DeviceKeyStore
import app.net.DeviceInfo2
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.security.AttestBlockDto
import com.pelrarix.bwandroidvideo.core.network.security.SecurityChallengeDataDto
import com.pelrarix.bwandroidvideo.core.network.security.SecurityInitDataDto
import com.pelrarix.bwandroidvideo.core.network.security.SecurityInitRequestDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

/**
 * 安全网关客户端：负责 `/api/v1/security/challenge` 挑战与 `/api/v1/security/init` 握手。
 */
class SecurityApi(
    internal val config: () -> OkHttpClient,
    internal val moshi: Moshi,
    internal val deviceInfo: DeviceInfo2,
    internal val riskScorer: DeviceIntegrity,
    internal val deviceKeyStore: DeviceKeyStore,
    internal val baseUrl: String,
    /**
     * 身份信息（Brand / Manufacturer / Model 等）；空字段在握手请求里写为 null。
     */
    internal val identityProvider: () -> HandshakeClientInfo,
) : SecuritySessionSource {

    // handshake 专用 client；10s callTimeout。
    internal val handshakeClient: Lazy<OkHttpClient> = lazy {
        // config is invoked once, on first access. newBuilder keeps the factory client's
        // connection pool and interceptors, and only the whole-call timeout changes.
        config.invoke().newBuilder()
            .callTimeout(10L, TimeUnit.SECONDS)
            .build()
    }
    /**
     * Building on handshakeClient.value carries over its settings, and the 3000ms limit replaces
     * the 10s one.
     */
    private val challengeClient: Lazy<OkHttpClient> = lazy {
        // 挑战请求在 handshake client 基础上把 callTimeout 收紧到 3000ms。
        handshakeClient.value.newBuilder()
            .callTimeout(3000L, TimeUnit.MILLISECONDS)
            .build()
    }
    /**
     * awaitAttest launches fetchChallenge in this scope, so a challenge that outlives the caller's
     * wait keeps running on the IO dispatcher; SupervisorJob keeps one failed child from
     * cancelling the scope.
     */
    internal val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    internal val initRequestAdapter: Lazy<JsonAdapter<SecurityInitRequestDto>> =
        lazy { moshi.adapter(SecurityInitRequestDto::class.java) }
    /**
     * newParameterizedType is needed so Moshi binds ApiResponse's generic data field to the
     * challenge DTO.
     */
    private val challengeAdapter: Lazy<JsonAdapter<ApiResponse<SecurityChallengeDataDto>>> =
        lazy {
            moshi.adapter(
                Types.newParameterizedType(ApiResponse::class.java, SecurityChallengeDataDto::class.java),
            )
        }
    internal val initResponseAdapter: Lazy<JsonAdapter<ApiResponse<SecurityInitDataDto>>> =
        lazy {
            moshi.adapter(
                Types.newParameterizedType(ApiResponse::class.java, SecurityInitDataDto::class.java),
            )
        }

    // ──────────────────────────── 公开入口 ────────────────────────────

    /**
     * 获取服务端挑战并用设备密钥生成证明。
     *
     * 请求、解析或密钥准备失败时返回 null。
     */
    fun fetchChallenge(): AttestBlockDto? {
        // Building the request, the risk cast, the HTTP call and parsing all end up in a failed
        // Result instead of throwing, and each error message names the step that failed.
        val ch = runCatching {
            // The header carries the integrity flags as lowercase hex without leading zeros, so
            // flags 0x2A are sent as "2a". riskScorer must be an IntegrityChecker, or the cast
            // throws and the method returns null.
            val request = Request.Builder()
                .url(baseUrl + "/api/v1/security/challenge")
                .header("X-Device-Risk", Integer.toHexString((riskScorer as IntegrityChecker).getIntegrityFlags()))
                .get()
                .build()
            // use closes the response even when error() throws inside the block.
            challengeClient.value.newCall(request).execute().use { resp ->
                if (!resp.isSuccessful) error("challenge HTTP ${resp.code}")
                val env = challengeAdapter.value
                    .fromJson(checkNotNull(resp.body).source())
                    ?: error("challenge empty body")
                // A successful HTTP status can still wrap a business failure, so the envelope's
                // own flag is checked.
                if (!env.isSuccess) error("challenge biz code ${env.code}")
                val data = env.data ?: error("challenge missing data")
                data
            }
        }
        ch.exceptionOrNull()?.message
        val challenge = ch.getOrNull() ?: return null
        // Both fields must be non-empty. The UTF-8 bytes of the challenge string are what gets
        // signed.
        if (challenge.challenge.isEmpty() || challenge.challengeId.isEmpty()) return null
        val challengeBytes = challenge.challenge.toByteArray(Charsets.UTF_8)
        // ──── Keystore 密钥准备 + 证书链 ────
        val km = deviceKeyStore as DeviceKeyManager
        // Holding km.lock means two concurrent calls cannot both see the alias as missing and both
        // generate a key.
        val material: DeviceKeyMaterial? = synchronized(km.lock) {
            runCatching {
                // The challenge bytes reach key generation only when the key is first created;
                // later calls reuse the stored key.
                if (!DeviceKeyManager.loadKeyStore().containsAlias("bw_device_key")) {
                    DeviceKeyManager.generateKeyWithFallback(challengeBytes)
                }
                val certificateChain = DeviceKeyManager.loadKeyStore().getCertificateChain("bw_device_key")
                // A null chain and an empty chain both lead to no material.
                val chain = if (certificateChain == null || certificateChain.isEmpty()) {
                    null
                } else {
                    ArrayList<String>(certificateChain.size).apply {
                        for (certificate in certificateChain) {
                            // Each certificate's encoded form becomes one Base64 line with no line
                            // breaks, in the order the Keystore returns them.
                            add(Base64.encodeToString(certificate.encoded, Base64.NO_WRAP))
                        }
                    }
                }
                if (chain != null) {
                    // Material needs a non-empty key id and a non-empty chain; anything less
                    // yields null.
                    val keyId = DeviceKeyManager.getPublicKeyHash()
                    if (keyId != null && chain.isNotEmpty() && keyId.isNotEmpty()) {
                        DeviceKeyMaterial(keyId, chain)
                    } else {
                        null
                    }
                } else {
                    null
                }
            }.getOrNull()
        }
        if (material == null) return null
        // Signing runs outside the lock, and a null signature also aborts.
        val att = km.sign(challengeBytes) ?: return null
        return AttestBlockDto(
            challengeId = challenge.challengeId,
            chain = material.chain as List<String>,
            signature = Base64.encodeToString(att, Base64.NO_WRAP),
            deviceKeyId = material.deviceKeyId,
        )
    }

    // ──────────────────────────── 常量 ────────────────────────────

    companion object {
        /**
         * Also used by performHandshake for the /init POST body.
         */
        internal val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()
    }
}
