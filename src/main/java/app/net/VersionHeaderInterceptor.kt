/*
 * Copies each outgoing request, sets a fixed version-code header and an android app-os header,
 * replacing any same-named values, then proceeds.
 */
package app.net

import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

internal class VersionHeaderInterceptor @Inject constructor() : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(
            chain.request().newBuilder()
                .header("X-Version-Code", "1310")
                .header("app-os", "android")
                .build()
        )
    }
}
