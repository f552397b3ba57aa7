/*
 * Performs the session handshake: it makes an ephemeral P-256 key pair, waits briefly for an
 * optional attestation, posts the public key with device and identity fields to /init, and turns
 * the reply into a SecurityHandshakeResult. When the reply has serverPub, the session keys come
 * from ECDH between the ephemeral private key and that key, salted with sessionId. Otherwise the
 * server-sent signKey string is used as is. performHandshake blocks on execute and throws on HTTP,
 * parse or business failure, whereas fetchChallenge returns null.
 */
package app.security

import android.security.keystore.KeyProperties
import android.util.Base64
import com.bumptech.glide.e_2
import com.pelrarix.bwandroidvideo.core.network.security.AttestBlockDto
import com.pelrarix.bwandroidvideo.core.network.security.SecurityInitDataDto
import com.pelrarix.bwandroidvideo.core.network.security.SecurityInitRequestDto
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.math.BigInteger
import java.security.AlgorithmParameters
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.interfaces.ECPublicKey
import java.security.spec.ECGenParameterSpec
import java.security.spec.ECParameterSpec
import java.security.spec.ECPoint
import java.security.spec.ECPublicKeySpec
import javax.crypto.KeyAgreement

/**
 * 向服务端完成 ECDH 密钥协商，拿到 session id 与会话密钥。
 * POST body: `{platform, clientVersion, deviceId, clientPub, attest, identity*}`。
 */
internal suspend fun SecurityApi.performHandshake(): SecurityHandshakeResult {
    // 生成临时 ECDH 密钥对（secp256r1）
    val keyGen = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC)
    // secp256r1 is NIST P-256, with 32-byte affine coordinates.
    keyGen.initialize(ECGenParameterSpec("secp256r1"))
    val kp: KeyPair = keyGen.generateKeyPair()
    // SEC1 uncompressed point: 0x04 || x(32) || y(32) = 65 字节
    val clientPubBytes = ByteArray(65).also { arr ->
        arr[0] = 0x04
        // BigInteger.toByteArray can return 33 bytes with a sign byte, or fewer than 32. arraycopy
        // takes exactly 32 bytes from e_2.F's result and throws if it is shorter.
        System.arraycopy(e_2.F((kp.public as ECPublicKey).w.affineX.toByteArray()), 0, arr, 1, 32)
        System.arraycopy(e_2.F((kp.public as ECPublicKey).w.affineY.toByteArray()), 0, arr, 33, 32)
    }
    // 65 bytes encode to 88 Base64 characters.
    val clientPub = Base64.encodeToString(clientPubBytes, Base64.NO_WRAP)

    val deviceId = deviceInfo.androidId
    // 挑战应答（设备密钥证明），超时或失败时为 null
    val attest = awaitAttest()
    // 身份信息：空字段 → DTO 字段 null
    val identity = identityProvider()
    // Through takeIf, an empty string becomes null, and a soVersion of 0 or less becomes null, so
    // 0 gives null and 3 stays 3.
    val requestBody = initRequestAdapter.value.toJson(
        SecurityInitRequestDto(
            platform = "android",
            version = deviceInfo.appVersion,
            deviceId = deviceId,
            clientPub = clientPub,
            attest = attest,
            deviceBrand = identity.brand.takeIf { it.isNotEmpty() },
            deviceManufacturer = identity.manufacturer.takeIf { it.isNotEmpty() },
            deviceModel = identity.model.takeIf { it.isNotEmpty() },
            sigSrc = identity.sigSrc.takeIf { it.isNotEmpty() },
            soVersion = identity.soVersion.takeIf { it > 0 },
        ),
    )
    // 本地风险标志以十六进制随 /init 请求上报
    val req = Request.Builder()
        .url(baseUrl + "/api/v1/security/init")
        .header("X-Device-Risk", Integer.toHexString((riskScorer as IntegrityChecker).getIntegrityFlags()))
        .post(requestBody.toRequestBody(SecurityApi.JSON_MEDIA_TYPE))
        .build()
    // This call has its own 10s limit, on top of the up to 5s already spent in awaitAttest.
    handshakeClient.value.newCall(req).execute().use { resp ->
        if (!resp.isSuccessful) error("handshake HTTP ${resp.code}")
        val env = initResponseAdapter.value
            .fromJson(checkNotNull(resp.body).source())
            ?: error("handshake empty body")
        if (!env.isSuccess) error("handshake biz code ${env.code}")
        val data = env.data ?: error("handshake missing data")
        // Returning from inside use still closes the response.
        return buildSession(data, kp)
    }
}

// ──────────────────────────── 内部辅助 ────────────────────────────

internal suspend fun SecurityApi.awaitAttest(): AttestBlockDto? {
    // The async runs in the API's scope, not the caller's, so neither the timeout nor cancelling
    // the handshake stops fetchChallenge.
    val deferred = scope.async {
        fetchChallenge()
    }
    // A null result means either the 5000ms wait expired or fetchChallenge returned null. In both
    // cases the handshake goes on without attest.
    val attest = withTimeoutOrNull(5000L) { deferred.await() }
    if (attest == null && !deferred.isCompleted) {
        // 超时：挑战请求仍在后台继续执行
    }
    return attest
}

private fun SecurityApi.buildSession(data: SecurityInitDataDto, kp: KeyPair): SecurityHandshakeResult {
    // Matching is case-insensitive, so "Enforce" gives ENFORCE; any other value, including empty,
    // gives OFF.
    val policy = when (data.signPolicy.lowercase()) {
        "enforce" -> SecurityPolicy.ENFORCE
        "observe" -> SecurityPolicy.OBSERVE
        else -> SecurityPolicy.OFF
    }
    val serverPub = data.serverPub
    if (!serverPub.isNullOrEmpty()) {
        // ECDH
        val serverXY = Base64.decode(serverPub, Base64.NO_WRAP)
        // A malformed key throws IllegalArgumentException, as does invalid Base64, and either one
        // propagates out of performHandshake.
        require(serverXY.size == 65 && serverXY[0] == 0x04.toByte()) {
            "invalid X9.63 uncompressed public key: size=${serverXY.size}"
        }
        // Signum 1 keeps each coordinate positive even when its top bit is set.
        val x = BigInteger(1, serverXY.copyOfRange(1, 33))
        val y = BigInteger(1, serverXY.copyOfRange(33, 65))
        val point = ECPoint(x, y)

        // The peer key is built on the same named curve as the local key pair, as ECDH requires.
        val algParams: AlgorithmParameters = AlgorithmParameters.getInstance("EC").apply {
            init(ECGenParameterSpec("secp256r1"))
        }
        val spec = algParams.getParameterSpec(ECParameterSpec::class.java)
        val peerKeySpec = ECPublicKeySpec(point, spec)
        val peerKey = KeyFactory.getInstance("EC").generatePublic(peerKeySpec)

        val ka = KeyAgreement.getInstance("ECDH")
        // There are only two parties, so a single doPhase with lastPhase true completes the
        // agreement.
        ka.init(kp.private)
        ka.doPhase(peerKey, true)
        // For P-256 the ECDH secret is normally 32 bytes; any other length is passed through
        // e_2.F.
        var sharedSecret = ka.generateSecret()
        if (sharedSecret.size != 32) sharedSecret = e_2.F(sharedSecret)

        // 以 sessionId 为盐，从共享密钥派生签名密钥与 body 密钥
        val signKey = e_2.r(
            sharedSecret,
            data.sessionId.toByteArray(Charsets.UTF_8),
            "bwv/apisec/ecdh-signkey/v1".toByteArray(Charsets.UTF_8),
        )
        // This call differs from the signKey call only in its label string.
        val bodyKey = e_2.r(
            sharedSecret,
            data.sessionId.toByteArray(Charsets.UTF_8),
            "bwv/apisec/ecdh-bodykey/v1".toByteArray(Charsets.UTF_8),
        )

        // This branch fills signKeyRaw and bodyKey and leaves signKey unset. A null tier,
        // securityLevel or path list becomes empty.
        return SecurityHandshakeResult(
            policy = policy,
            sessionId = data.sessionId,
            expiresInSeconds = data.expiresIn,
            serverTimeEpochSeconds = data.serverTime,
            signKeyRaw = signKey,
            bodyKey = bodyKey,
            tier = data.tier ?: "",
            securityLevel = data.securityLevel ?: "",
            deviceSignPaths = data.deviceSignPaths ?: emptyList(),
            licenseCert = data.licenseCert,
        )
    }
    // Without serverPub, the ephemeral key pair goes unused and there is no bodyKey; signKey is
    // empty when the server sent none.
    return SecurityHandshakeResult(
        policy = policy,
        sessionId = data.sessionId,
        signKey = data.signKey ?: "",
        expiresInSeconds = data.expiresIn,
        serverTimeEpochSeconds = data.serverTime,
        tier = data.tier ?: "",
        securityLevel = data.securityLevel ?: "",
        deviceSignPaths = data.deviceSignPaths ?: emptyList(),
        licenseCert = data.licenseCert,
    )
}
