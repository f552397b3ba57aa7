/*
 * OkHttp interceptor that throws ProxyGateException before the request proceeds whenever the gate
 * returns true.
 */
package app.proxy

import okhttp3.Interceptor
import okhttp3.Response

class ProxyGateInterceptor(
    private val gate: ProxyGateAction
) : Interceptor {
    public override fun intercept(chain: Interceptor.Chain): Response {
        // The gate needs a nonzero kind; kind 0 returns Unit and this cast would throw.
        if (gate.invoke() as Boolean) {
            throw ProxyGateException("proxy gate blocked")
        }
        return chain.proceed(chain.request())
    }
}
