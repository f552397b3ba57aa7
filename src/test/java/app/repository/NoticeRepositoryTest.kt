/*
 * Tests NoticeRepository.fetchAll against a Proxy ApiService that answers only noticePopup and
 * records its first argument. Each assertion builds a fresh repository with its own canned answer,
 * so the answers do not depend on each other.
 */
package app.repository

import com.pelrarix.bwandroidvideo.core.model.app.NoticeFrequency
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.app.NoticePopupDto
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start-up notice popup: asked for Android, no data means no popup, covers and frequency mapped. */
@RunWith(RobolectricTestRunner::class)
class NoticeRepositoryTest {
    private val asked = mutableListOf<Any?>()

    private fun repository(answer: ApiResponse<NoticePopupDto>) = NoticeRepository(
        Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            check(method.name == "noticePopup") { method.name }
            asked += args[0]
            answer
        } as ApiService,
    )

    @Test
    fun popupIsMappedWithBlankCoverDroppedAndUnknownFrequencyOnce() = runBlocking {
        // The cover is trimmed, the null title becomes empty, and frequency 2 maps to DAILY.
        val popup = repository(ApiResponse(1, null, NoticePopupDto(id = 3, title = null, coverUrl = " https://cdn.test/n.png ", frequency = 2)))
            .fetchAll().getOrThrow()!!
        assertEquals(listOf<Any?>("android"), asked)
        assertEquals("https://cdn.test/n.png", popup.coverUrl)
        assertEquals("", popup.title)
        assertEquals(NoticeFrequency.DAILY, popup.frequency)

        // A blank cover becomes null, and frequency 9, which is not a known value, falls back to
        // ONCE.
        val plain = repository(ApiResponse(1, null, NoticePopupDto(id = 4, coverUrl = "  ", frequency = 9))).fetchAll().getOrThrow()!!
        assertNull(plain.coverUrl)
        assertEquals(NoticeFrequency.ONCE, plain.frequency)
    }

    @Test
    fun noDataIsNoPopupAndRefusalFails() = runBlocking {
        // Success with null data is a successful null, meaning there is no popup.
        assertNull(repository(ApiResponse(1, null, null)).fetchAll().getOrThrow())
        // A refusal with no msg fails with this fixed text.
        assertEquals("notice popup fetch failed", repository(ApiResponse(0, null, null)).fetchAll().exceptionOrNull()?.message)
    }
}
