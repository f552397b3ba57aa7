/*
 * Checks that AuthApi's login call, built by Retrofit over the Moshi from the app's Hilt singleton
 * component, sends a POST carrying only username and password. It also checks that the call maps a
 * sparse user record. Every call goes to one OkHttp interceptor, which records the request in
 * `sent` and returns a fixed JSON envelope, so nothing reaches the network. The assertions then
 * read both the recorded request and the parsed data.
 */
package com.pelrarix.bwandroidvideo.core.network.auth

import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** Login through AuthApi as Retrofit builds it over the app's Moshi, with an interceptor as the server. */
@RunWith(RobolectricTestRunner::class)
class AuthApiRetrofitTest {
    private val sent = mutableListOf<Request>()

    @Test
    fun loginSendsOnlyTheGivenFieldsAndReadsASparseUser() = runBlocking {
        val component = (RuntimeEnvironment.getApplication() as App).generatedComponent()
            as DaggerApp_HiltComponents_SingletonC.SingletonCImpl
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            sent += chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK").body(
                """{"code":1,"msg":"ok","data":{"token":"t1","expire_time":99,"user_info":{"user_id":5,"is_vip":true}}}"""
                    .toResponseBody("application/json".toMediaType()),
            ).build()
        }.build()
        // The base URL ends in /v2/, but the asserted path is /api/v1/user/login, so AuthApi's
        // login path must start with a slash. Retrofit then resolves it against the host alone and
        // drops the base path.
        val api = Retrofit.Builder().baseUrl("https://api.example/v2/").client(client)
            .addConverterFactory(MoshiConverterFactory.create(component.moshiProvider.get())).build()
            .create(AuthApi::class.java)

        val data = api.login(LoginRequest("neo", "pw")).data!!

        val request = sent.single()
        assertEquals("POST /api/v1/user/login", "${request.method} ${request.url.encodedPath}")
        // Comparing the exact serialized body shows that no extra, null or default fields are
        // written beside the two given ones.
        assertEquals("""{"username":"neo","password":"pw"}""", Buffer().also { request.body!!.writeTo(it) }.readUtf8())
        assertEquals("t1" to 99L, data.token to data.expireTime)
        // The answer's user_info carries only user_id and is_vip, so equality here means every
        // other AuthUserInfo field reads back as its constructor default.
        assertEquals(AuthUserInfo(userId = 5, isVip = true), data.userInfo)
    }
}
