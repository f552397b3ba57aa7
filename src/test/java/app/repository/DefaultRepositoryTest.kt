/*
 * Runs DefaultRepository on a Proxy ApiService that logs each call's name and arguments, without
 * the trailing suspend Continuation, and returns whatever answer holds. answer starts as a refusal
 * with no message. A test that does not set it therefore sees the failure path, which the second
 * test relies on.
 */
package app.repository

import app.di.ServiceProvider
import com.pelrarix.bwandroidvideo.core.model.message.MessageCategoryKey
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.message.MessageInteractionItemDto
import com.pelrarix.bwandroidvideo.data.dto.message.MessageInteractionPageDto
import com.pelrarix.bwandroidvideo.data.dto.message.MessageTargetDto
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The message centre's interaction list: asked by category and page, unknown kinds dropped, counts clamped. */
@RunWith(RobolectricTestRunner::class)
class DefaultRepositoryTest {
    private val asked = mutableListOf<List<Any?>>()
    private var answer: ApiResponse<*> = ApiResponse(0, null, null)
    private val repo = DefaultRepository(
        Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            asked += listOf(method.name) + args.dropLast(1)
            answer
        } as ApiService,
        ServiceProvider(RuntimeEnvironment.getApplication(), Moshi.Builder().build()),
    )

    @Test
    fun interactionPageKeepsKnownKindsAndClampsPaging() = runBlocking {
        // Item 1 has a known type, an empty target with videoId 0 and a negative time. Item 2's
        // type poke is not a known kind. The paging fields total -1 and page 0 are out of range.
        answer = ApiResponse(1, null, MessageInteractionPageDto(
            list = listOf(
                MessageInteractionItemDto(id = 1, type = "like", target = MessageTargetDto(videoId = 0), createdAt = -9),
                MessageInteractionItemDto(id = 2, type = "poke"),
            ),
            total = -1, page = 0, hasMore = true,
        ))

        val page = repo.fetchDetail("like", 2, 20).getOrThrow()

        // fetchDetail sends the category string, the page and the page size to messageInteraction.
        assertEquals(listOf(listOf<Any?>("messageInteraction", "like", 2, 20)), asked)
        // single() passes only because the poke item was dropped.
        val item = page.items.single()
        assertEquals(MessageCategoryKey.LIKE, item.category)
        // Missing actor data gives an empty nickname, not null.
        assertEquals("", item.actor.nickname)
        // videoId 0 is treated as no video.
        assertNull(item.target!!.videoId)
        // A negative createdAt clamps to 0.
        assertEquals(0L, item.createdAtSec)
        // Page 0 is raised to 1 and total -1 to 0; hasMore passes through unchanged.
        assertEquals(Triple(1, 0, true), Triple(page.page, page.total, page.hasMore))
    }

    @Test
    fun refusedListsFailWithTheServerTextOrTheirTag() = runBlocking {
        // fetchPage for system, refused with no msg, fails with a fixed text of its own.
        assertEquals("message broadcast failed", repo.fetchPage("system", 1, 20).exceptionOrNull()?.message)
        answer = ApiResponse(0, "login", null)
        // When the refusal carries a msg, that text becomes the error message.
        assertEquals("login", repo.fetchDetail("like", 1, 20).exceptionOrNull()?.message)
    }
}
