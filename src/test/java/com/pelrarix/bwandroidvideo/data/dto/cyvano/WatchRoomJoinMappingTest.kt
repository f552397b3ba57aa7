/*
 * Drives WatchRoomRepository2.joinRoom through a real Retrofit ApiService whose client is answered
 * by an interceptor returning the current `answer` text. The tests check the request sent, mapping
 * to a room with defaults, resolution of ws and avatar URLs against the global
 * OriginHolder.origin, and the failed Result cases. The origin is saved when the test object is
 * built and restored after each test.
 */
package com.pelrarix.bwandroidvideo.data.dto.cyvano

import app.net.ServerErrorException
import app.repository.WatchRoomRepository2
import app.session2.OriginHolder
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.core.model.cyvano.RoomConfig
import com.pelrarix.bwandroidvideo.core.model.cyvano.RoomMember
import com.pelrarix.bwandroidvideo.core.network.ApiService
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** Joining a watch room by code: the app's repository over Retrofit and the app's Moshi; an interceptor answers. */
@RunWith(RobolectricTestRunner::class)
class WatchRoomJoinMappingTest {
    private val savedOrigin = OriginHolder.origin
    private val sent = mutableListOf<Request>()
    private var answer = ""

    /**
     * The repository is built on first use. Its interceptor reads `answer` on every call, so a
     * test can change the answer between joins.
     */
    private val repository: WatchRoomRepository2 by lazy {
        val component = (RuntimeEnvironment.getApplication() as App).generatedComponent()
            as DaggerApp_HiltComponents_SingletonC.SingletonCImpl
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            sent += chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(answer.toResponseBody("application/json".toMediaType())).build()
        }.build()
        val api = Retrofit.Builder().baseUrl("https://api.example/").client(client)
            .addConverterFactory(MoshiConverterFactory.create(component.moshiProvider.get())).build()
            .create(ApiService::class.java)
        // The repository gets the fake-backed ApiService plus the app's own service provider
        // factory from the component.
        WatchRoomRepository2(api, component.serviceProviderFactoryProvider.get())
    }

    @After
    fun restoreOrigin() {
        OriginHolder.origin = savedOrigin
    }

    @Test
    fun joinedRoomIsMappedWithDefaultsResolvedAvatarsAndTheOriginPort() = runBlocking {
        OriginHolder.origin = "https://svc.example:8443"
        answer = """{"code":1,"msg":"ok","data":{"room_id":42,"room_code":"AB12","ws_url":"wss://svc.example/ws/room",
            "host":{"user_id":7,"nickname":"H","avatar":"/a/7.png","is_host":true},
            "members":[{"user_id":7,"avatar":"https://cdn.example/7.png","is_host":true},{"user_id":9}]}}"""

        val room = repository.joinRoom("AB12").getOrThrow()

        assertEquals("/api/v1/watch/room/join", sent.single().url.encodedPath)
        assertEquals("""{"room_code":"AB12"}""", Buffer().also { sent.single().body!!.writeTo(it) }.readUtf8())
        assertEquals("wss://svc.example:8443/ws/room", room.wsUrl)
        // No config or announcement in the answer gives RoomConfig() defaults and an empty
        // announcement.
        assertEquals(RoomConfig(), room.config)
        assertEquals("", room.announcement)
        assertEquals(RoomMember(7, "H", "https://svc.example:8443/a/7.png", true), room.host)
        // An absolute avatar is kept as is, a missing avatar stays null, and a missing nickname
        // becomes "".
        assertEquals(listOf("https://cdn.example/7.png", null), room.members.map { it.avatar })
        assertEquals("", room.members[1].nickname)
    }

    @Test
    fun wsUrlOnAnotherHostOrWithItsOwnPortIsKept() = runBlocking {
        OriginHolder.origin = "https://svc.example:8443"
        answer = """{"code":1,"data":{"room_id":1,"ws_url":"wss://ws.example/r","config":{"max_members":4,"chat_enabled":false}}}"""
        val other = repository.joinRoom("X").getOrThrow()
        // A ws host other than the origin's is kept unchanged.
        assertEquals("wss://ws.example/r", other.wsUrl)
        // A partial config sets only max_members and chat_enabled. The other fields keep
        // RoomConfig defaults.
        assertEquals(RoomConfig(maxMembers = 4, chatEnabled = false), other.config)

        answer = """{"code":1,"data":{"room_id":1,"ws_url":"wss://svc.example:9000/r"}}"""
        // A ws_url on the origin's host with its own port 9000 keeps that port.
        assertEquals("wss://svc.example:9000/r", repository.joinRoom("X").getOrThrow().wsUrl)
    }

    @Test
    fun refusedOrEmptyJoinFailsWithTheServerMessageOrTheActionName() = runBlocking {
        answer = """{"code":0,"msg":"room closed","data":null}"""
        // joinRoom wraps failures in its Result instead of throwing.
        val refused = repository.joinRoom("AB12").exceptionOrNull()
        assertTrue(refused is ServerErrorException)
        // Code 0 fails with a ServerErrorException carrying the server's msg.
        assertEquals("room closed", refused!!.message)

        answer = """{"code":1,"data":null}"""
        // Code 1 with null data fails with the action name "joinRoom" as the message.
        assertEquals("joinRoom", repository.joinRoom("AB12").exceptionOrNull()!!.message)
    }
}
