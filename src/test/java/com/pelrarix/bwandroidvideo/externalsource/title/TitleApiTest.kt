/*
 * Takes the app's Retrofit from the Hilt component and swaps only its OkHttp client. The new
 * client's interceptor records the request body and answers a fixed envelope. The test checks that
 * favoriteToggle serialises its map body through the app's converter and that is_collected is read
 * back.
 */
package com.pelrarix.bwandroidvideo.externalsource.title

import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The title layer's API as the app builds it: a map body (favourite toggle) reaches the server. */
@RunWith(RobolectricTestRunner::class)
class TitleApiTest {
    @Test
    fun favouriteToggleSendsItsMapBody() {
        // The cast to the generated singleton implementation is what exposes retrofitProvider.
        val component = (RuntimeEnvironment.getApplication() as App).generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl
        val bodies = mutableListOf<String>()
        // The app's Retrofit with the server edge faked: it answers the toggle as collected.
        val retrofit = component.retrofitProvider.get().newBuilder().client(
            OkHttpClient.Builder().addInterceptor { chain ->
                bodies += Buffer().also { chain.request().body?.writeTo(it) }.readUtf8()
                // The request is answered here without calling proceed, always with HTTP 200 and
                // is_collected true.
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body("""{"code":1,"msg":"ok","data":{"is_collected":true}}""".toResponseBody("application/json".toMediaType())).build()
            }.build()
        ).build()
        // favoriteToggle is a suspend function, so it is called inside runBlocking.
        val answer = runBlocking { retrofit.create(TitleApi::class.java).favoriteToggle(mapOf("title" to "Night Shift")) }

        assertEquals(true, answer.data?.isCollected)
        // The recorded bodies are the failure message, and the check looks for the title rather
        // than the exact JSON text.
        assertTrue(bodies.toString(), bodies.single().contains("Night Shift"))
    }
}
