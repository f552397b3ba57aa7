/*
 * Parses Base64-encoded operation parameters, runs the named zlib, AES-GCM or P-256 operation
 * through the JDK, and returns its result as Base64 text. The result is a key pair map in the
 * `p256.keyPair` case. `runOperation` dispatches on the operation name, and each handler validates
 * its own parameters through the shared parsers before doing any work. The P-256 curve parameters
 * are computed once and lazily, then shared by the shared-secret handler. Every failure reaches
 * the caller as an ApiException, either thrown directly or mapped from a caught JDK exception.
 */
package app.codec

import java.io.ByteArrayOutputStream
import java.io.Serializable
import java.math.BigInteger
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.interfaces.ECPrivateKey
import java.security.interfaces.ECPublicKey
import java.security.spec.ECFieldFp
import java.security.spec.ECGenParameterSpec
import java.security.spec.ECParameterSpec
import java.security.spec.ECPoint
import java.security.spec.ECPrivateKeySpec
import java.security.spec.ECPublicKeySpec
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.Inflater

import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

import kotlin.math.floor

import app.errors.ApiException

/**
 * 二进制单操作的参数解析与运行。
 *
 * 二进制一律 Base64 化传入/返回。所有失败抛 [ApiException]。
 */
internal object BinaryOperations {

    /** 运行二进制单操作。[operation] 为完整 op 名（"zlib.deflate" 等），[params] 为 op 级参数。 */
    fun runOperation(operation: String, params: Map<String, Any?>): Serializable = when (operation) {
        "zlib.deflate" -> zlibDeflate(params)
        "zlib.inflate" -> zlibInflate(params)
        "aesGcm.encrypt" -> aesGcmCrypt(Cipher.ENCRYPT_MODE, params)
        "aesGcm.decrypt" -> aesGcmCrypt(Cipher.DECRYPT_MODE, params)
        "p256.keyPair" -> p256KeyPair()
        "p256.sharedSecret" -> p256SharedSecret(params)
        else -> throw ApiException("未知 binary 操作:${operation}")
    }

    // ---- 参数解析 ----

    private fun getBytesParam(name: String, params: Map<String, Any?>): ByteArray {
        // A missing key and a non-String value fail the same way; the decoder's null means the
        // text is not well-formed Base64.
        val text = params[name] as? String ?: throw ApiException("参数错误:缺少 $name")
        return Base64Codec.decode(text) ?: throw ApiException("参数错误:$name 不是合法 Base64")
    }

    private fun getBooleanParam(params: Map<String, Any?>): Boolean {
        return params["raw"] as? Boolean ?: throw ApiException("参数错误:缺少布尔参数 raw")
    }

    /**
     * Accepts any Number holding a whole value in Int range: 3.0 gives 3, while 3.5 gives null.
     * NaN gives null because it never equals its floor, and infinities give null through the range
     * check.
     */
    private fun toIntegerOrNull(value: Any?): Int? {
        val number = value as? Number ?: return null
        val double = number.toDouble()
        if (double != floor(double)) return null
        if (double < Int.MIN_VALUE || double > Int.MAX_VALUE) return null
        return double.toInt()
    }

    // ---- zlib ----

    private fun zlibDeflate(params: Map<String, Any?>): String {
        // A level given as a fraction or outside Int range also becomes -1 here, not an error.
        val maxLevel = toIntegerOrNull(params["level"]) ?: -1 // 缺省/非有限 -> -1(默认级别)
        if (maxLevel !in -1..9) {
            throw ApiException("参数错误:level 必须在 -1...9", 0)
        }
        val input = getBytesParam("data", params)
        val raw = getBooleanParam(params)
        // A raw value of true gives a headerless deflate stream; false gives zlib framing with its
        // header and checksum.
        val deflater = Deflater(maxLevel, raw)
        return try {
            deflater.setInput(input)
            deflater.finish()
            val out = ByteArrayOutputStream()
            val buffer = ByteArray(64 * 1024)
            // finish() has already been called, so deflate keeps draining output until the whole
            // stream, trailer included, has been produced.
            while (!deflater.finished()) {
                val count = deflater.deflate(buffer)
                out.write(buffer, 0, count)
            }
            Base64Codec.encode(out.toByteArray())
        } finally {
            deflater.end()
        }
    }

    private fun zlibInflate(params: Map<String, Any?>): String {
        val maxOutput = toIntegerOrNull(params["maxOutputBytes"])
            ?.takeIf { it > 0 }
            ?: throw ApiException("参数错误:maxOutputBytes 必须是正整数", 0)
        val input = getBytesParam("data", params)
        val raw = getBooleanParam(params)
        if (input.isEmpty()) {
            throw ApiException("zlib 失败:空输入", 0)
        }
        val inflater = Inflater(raw)
        try {
            inflater.setInput(input)
            val out = ByteArrayOutputStream()
            val buffer = ByteArray(64 * 1024)
            while (!inflater.finished()) {
                val count = try {
                    inflater.inflate(buffer)
                } catch (_: DataFormatException) {
                    throw ApiException("zlib 失败:压缩数据损坏", 0)
                }
                // The limit is checked before writing; for example, with maxOutputBytes = 100, 90
                // bytes already written and 20 more inflated, the call throws instead of buffering
                // 110 bytes.
                if (out.size() + count > maxOutput) {
                    throw ApiException("zlib 失败:解压结果超过 $maxOutput 字节")
                }
                out.write(buffer, 0, count)
                // Producing no output while asking for more input or a dictionary means the stream
                // ended early, so the loop cannot progress.
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw ApiException("zlib 失败:压缩流不完整", 0)
                }
            }
            // Input bytes left after the end of the compressed stream are rejected, not ignored.
            if (inflater.remaining > 0) {
                throw ApiException("zlib 失败:压缩流之后有多余数据", 0)
            }
            return Base64Codec.encode(out.toByteArray())
        } finally {
            inflater.end()
        }
    }

    // ---- AES-GCM：iv 12 字节、tag 16 字节 ----

    private fun aesGcmCrypt(mode: Int, params: Map<String, Any?>): String {
        val key = getBytesParam("key", params)
        val iv = getBytesParam("nonce", params)
        val data = getBytesParam("data", params)
        // Only 32-byte keys are accepted, so this always runs AES-256.
        if (key.size != 32) {
            throw ApiException("参数错误:GCM key 必须 32 字节", 0)
        }
        if (iv.size != 12) {
            throw ApiException("参数错误:GCM nonce 必须 12 字节", 0)
        }
        // With a 128-bit tag, JCA GCM appends a 16-byte tag to the ciphertext, so anything shorter
        // cannot hold one.
        if (mode == Cipher.DECRYPT_MODE && data.size < 16) {
            throw ApiException("参数错误:GCM 密文短于 tag 长度", 0)
        }
        return try {
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(mode, SecretKeySpec(key, "AES"), GCMParameterSpec(128, iv))
            Base64Codec.encode(cipher.doFinal(data))
        } catch (_: Exception) {
            throw ApiException(
                if (mode == Cipher.DECRYPT_MODE) "加解密失败:GCM 认证失败" else "加解密失败:GCM 加密失败",
                0,
            )
        }
    }

    // ---- P-256 ----

    // 懒取 secp256r1 曲线参数
    private val curveSpecHolder = lazy {
        // Generates a throwaway key pair only to read its curve parameters; lazy keeps this to the
        // first use.
        val generator = KeyPairGenerator.getInstance("EC")
        generator.initialize(ECGenParameterSpec("secp256r1"))
        val keyPair = generator.generateKeyPair()
        val orderParams = (keyPair.public as ECPublicKey).params // == ECParameterSpec(secp256r1)
        orderParams
    }

    private val curveSpec: ECParameterSpec
        get() = curveSpecHolder.value

    /**
     * BigInteger.toByteArray is signed: a value with its top bit set gets a leading 0x00 (33
     * bytes), which is dropped, and a short value is left-padded with zeros to 32 bytes.
     */
    private fun toFixedBytes(value: BigInteger): ByteArray {
        val bytes = value.toByteArray()
        return when {
            bytes.size == 32 -> bytes
            bytes.size > 32 -> bytes.copyOfRange(bytes.size - 32, bytes.size)
            else -> ByteArray(32 - bytes.size) + bytes
        }
    }

    private fun p256KeyPair(): HashMap<String, String> {
        val generator = KeyPairGenerator.getInstance("EC")
        generator.initialize(ECGenParameterSpec("secp256r1"))
        val keyPair = generator.generateKeyPair()
        val privateValue = (keyPair.private as ECPrivateKey).s
        val point = (keyPair.public as ECPublicKey).w
        val privateB64 = Base64Codec.encode(toFixedBytes(privateValue))
        val x = toFixedBytes(point.affineX)
        val y = toFixedBytes(point.affineY)
        // SEC1 uncompressed point layout: 0x04 followed by 32-byte X and Y, 65 bytes in total.
        val publicBytes = byteArrayOf(0x04.toByte()) + x + y
        return hashMapOf("privateKey" to privateB64, "publicKey" to Base64Codec.encode(publicBytes))
    }

    private fun p256SharedSecret(params: Map<String, Any?>): String {
        val privateKey = getBytesParam("privateKey", params)
        val publicKey = getBytesParam("publicKey", params)
        if (privateKey.size != 32) {
            throw ApiException("参数错误:privateKey 必须 32 字节", 0)
        }
        if (publicKey.size != 65 || publicKey[0] != 0x04.toByte()) {
            throw ApiException("参数错误:publicKey 必须是 65 字节非压缩点", 0)
        }
        // Reads the key bytes as unsigned big-endian values.
        val px = java.math.BigInteger(1, publicKey.copyOfRange(1, 33))
        val py = java.math.BigInteger(1, publicKey.copyOfRange(33, 65))
        val privateValue = java.math.BigInteger(1, privateKey)
        // 校验公钥点是否在 P-256 曲线上
        val prime = (curveSpec.curve.field as ECFieldFp).p
        // Checks y² ≡ x³ + a·x + b (mod p) with both coordinates in [0, p).
        val onCurve = px.signum() >= 0 && px < prime && py.signum() >= 0 && py < prime &&
            ((px.pow(3) + curveSpec.curve.a.multiply(px)).add(curveSpec.curve.b).mod(prime) ==
                py.multiply(py).mod(prime))
        // The private scalar must lie in [1, n − 1], where n is the curve order.
        if (!onCurve || privateValue.signum() == 0 || privateValue >= curveSpec.order) {
            throw ApiException("加解密失败:P-256 协商失败(公钥不在曲线上或私钥非法)", 0)
        }
        return try {
            val keyFactory = KeyFactory.getInstance("EC")
            val privateKeyObj = keyFactory.generatePrivate(ECPrivateKeySpec(privateValue, curveSpec))
            val publicKeyObj = keyFactory.generatePublic(
                ECPublicKeySpec(ECPoint(px, py), curveSpec),
            )
            val agreement = KeyAgreement.getInstance("ECDH")
            agreement.init(privateKeyObj)
            agreement.doPhase(publicKeyObj, true)
            // ECDH returns the shared point's X coordinate; the round trip through BigInteger and
            // toFixedBytes always yields exactly 32 bytes.
            Base64Codec.encode(toFixedBytes(BigInteger(1, agreement.generateSecret())))
        } catch (_: Exception) {
            throw ApiException("加解密失败:P-256 协商失败(公钥不在曲线上或私钥非法)", 0)
        }
    }
}
