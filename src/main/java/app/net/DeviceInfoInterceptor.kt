/*
 * Rewrites the JSON body of POST requests so that each carries the app version, OS version, a
 * fixed OS type and version code, a device id and a timestamp, then forwards the rebuilt request.
 * Requests with other methods, without a body or with a non-JSON type pass through untouched, as
 * does the security/init path.
 */
package app.net

import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import org.json.JSONObject

/**
 * 设备信息拦截器：给 POST JSON 请求补全 ver / osType / sysVer / version_code / device_id / time 字段；
 * security/init 请求原样放行。
 *
 * 复制 body → 改写 JSON → 重建 request；非 JSON / 非 POST 放行不动。
 */
class DeviceInfoInterceptor @Inject constructor(
    private val deviceInfo: DeviceInfo2,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Only the encoded path is compared, so a query string does not affect the match.
        if (request.url.encodedPath == "/api/v1/security/init") {
            return chain.proceed(request)
        }

        val body = request.body ?: return chain.proceed(request)
        val type = body.contentType()
        // Only a media subtype of exactly "json" qualifies: application/json does, while a null
        // type or a suffixed one such as vnd.api+json does not.
        if (request.method != "POST" || type?.subtype != "json") {
            return chain.proceed(request)
        }

        val buffer = Buffer()
        body.writeTo(buffer)
        // The body is copied into a buffer, and a blank body becomes "{}" so the fields are still
        // added. A body that is not a JSON object makes JSONObject throw out of intercept.
        val raw = buffer.readUtf8().let { it.ifBlank { "{}" } }

        val obj = JSONObject(raw)
        // These four keys are always overwritten, replacing any value the caller sent.
        obj.put("ver", deviceInfo.appVersion)
        obj.put("osType", 2)
        obj.put("sysVer", deviceInfo.osVersion)
        obj.put("version_code", 1310)
        // device_id and time are kept if the caller already set them; time is Unix seconds as a
        // string, e.g. 1700000000123 ms becomes "1700000000".
        if (!obj.has("device_id")) obj.put("device_id", deviceInfo.androidId)
        if (!obj.has("time")) obj.put("time", (System.currentTimeMillis() / 1000).toString())

        val newBody = obj.toString().toRequestBody(type ?: "application/json; charset=utf-8".toMediaTypeOrNull())
        // post() keeps the method as POST and swaps only the body; URL and headers carry over.
        return chain.proceed(request.newBuilder().post(newBody).build())
    }
}
