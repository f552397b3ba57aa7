package app.net

import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Bearer token 注入器 + 401 处理器
 *
 * 每次请求注入 `Authorization: Bearer <token>`，token 为 null 或空时不写入（匿名态）。
 *
 * 收到服务端 401 → 清空本地 token + 通过 [ActivityNavigator] 广播
 * [LogoutReason.TOKEN_EXPIRED]。
 */
class AuthTokenInterceptor @Inject constructor(
    private val broadcaster: ActivityNavigator,
) : Interceptor {

    /** 当前登录用户的 token，未登录为 null */
    @Volatile
    var token: String? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val requestBuilder = original.newBuilder()
        // An empty token is treated like null, so no bare "Bearer " header is sent.
        val currentToken = token?.takeIf { it.isNotEmpty() }
        if (currentToken != null) {
            requestBuilder.header("Authorization", "Bearer $currentToken")
        }
        val response = chain.proceed(requestBuilder.build())
        if (response.code == 401 && token == currentToken) {
            // A 401 clears the token only if it is still the one sent with this request; the response
            // is still returned to the caller.
            token = null
            // token 未被替换时广播 token 过期事件
            broadcaster.flow.tryEmit(LogoutReason.TOKEN_EXPIRED)
        }
        return response
    }
}
