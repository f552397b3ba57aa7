/*
 * Answers a request with a local 403 when the device integrity flags show a certain combination.
 * Otherwise it attaches the app signature digest as a header before proceeding. The flags are
 * re-read on every call, so a change applies from the next request.
 */
package app.net

import app.playauth.AppSignature
import app.security.DeviceIntegrity
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * 签名拦截器：在请求头注入签名
 */
class SignatureInterceptor @Inject constructor(
    private val signatureProvider: AppSignature,
    private val deviceIntegrity: DeviceIntegrity,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // 完整性标志 2 与 4 同时置位 → 直接拦截，不发起网络请求
        val flags = deviceIntegrity.getIntegrityFlags()
        // Both bits must be set: flags 6 blocks, while 2 or 4 alone lets the request through.
        if (flags and 2 != 0 &&
            flags and 4 != 0
        ) {
            // chain.proceed is not called, so nothing reaches the network and the caller gets code
            // 403 with an empty text body.
            return Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(403)
                .message("blocked by client integrity guard")
                .body("".toResponseBody(TEXT_PLAIN))
                .build()
        }

        val sign = signatureProvider.signatureSha256.value

        // With no signature the request goes out unchanged instead of carrying an empty header.
        if (sign.isEmpty()) {
            return chain.proceed(request)
        }

        // header() replaces any existing value of this header instead of adding a second one.
        val newRequest = request.newBuilder()
            .header("app-api-verify-sign", sign)
            .build()

        return chain.proceed(newRequest)
    }

    private companion object {
        /**
         * Built once and shared by every blocked response.
         */
        val TEXT_PLAIN = "text/plain; charset=utf-8".toMediaType()
    }
}
