/*
 * Checks how StateResolver turns a banner preview's pager and visibility inputs into an action and
 * a suspended index. One helper fills every input with a playing default, and another reduces the
 * result to that pair.
 */
package files

import org.junit.Assert.assertEquals
import org.junit.Test

class StateResolverTest {
    /**
     * The defaults describe a still pager on item 2 that is ready, has a host, is visible, has
     * nothing attached and nothing suspended, so each case changes only the fields it is about.
     */
    private fun input(
        moving: Boolean = false, current: Int = 2, ready: Boolean = true, host: Boolean = true,
        visibility: PreviewVisibility = PreviewVisibility.VISIBLE, attached: Int? = null,
        onHost: Boolean = false, suspended: Int? = null,
    ) = BannerPreviewInput(moving, current, ready, host, visibility, attached, onHost, suspended)

    /**
     * Only the action and the suspended index are compared, so any other field of the result goes
     * unchecked here.
     */
    private fun resolve(i: BannerPreviewInput) = StateResolver.resolve(i).let { it.action to it.suspendedIndex }

    @Test
    fun previewStartsResumesOrHoldsByPagerAndVisibility() {
        assertEquals(BannerPreviewAction.START to null, resolve(input()))
        assertEquals(BannerPreviewAction.RESUME to null, resolve(input(attached = 2, onHost = true)))
        // Item 2 is attached but not on the host, so the preview starts again instead of resuming.
        assertEquals(BannerPreviewAction.START to null, resolve(input(attached = 2, onHost = false)))
        assertEquals(BannerPreviewAction.PAUSE to null, resolve(input(visibility = PreviewVisibility.OBSCURED)))
        // A moving pager pauses and passes the suspended index through unfiltered.
        assertEquals(BannerPreviewAction.PAUSE to 5, resolve(input(moving = true, suspended = 5)))
    }

    @Test
    fun previewStopsOrReleasesWhenItCannotPlay() {
        assertEquals(BannerPreviewAction.RELEASE to 2, resolve(input(visibility = PreviewVisibility.GONE, suspended = 2)))
        // Everything else is playable, yet a suspended 2 still gives STOP and keeps the index 2.
        assertEquals(BannerPreviewAction.STOP to 2, resolve(input(suspended = 2)))
        // When the preview is not ready it stops, and the suspended 1 is dropped to null.
        assertEquals(BannerPreviewAction.STOP to null, resolve(input(ready = false, suspended = 1)))
        assertEquals(BannerPreviewAction.STOP to null, resolve(input(host = false)))
        assertEquals(BannerPreviewAction.STOP to null, resolve(input(current = -1)))
    }
}
