/*
 * Checks how NetworkErrorStateView ties its clickability to which child is showing. The whole view
 * is the retry target through onRetry, and showLoading hides the content and turns clicks off.
 * Only showContent makes the view clickable again.
 */
package com.pelrarix.bwandroidvideo.ui.common.widget

import android.view.View
import com.pelrarix.bwandroidvideo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NetworkErrorStateViewTest {

    private val view = NetworkErrorStateView(RuntimeEnvironment.getApplication())
    /**
     * Child views are looked up by id in the inflated layout; the !! fails the test at
     * construction if the layout lacks them.
     */
    private val content: View = view.findViewById<View>(R.id.content)!!
    private val loading: View = view.findViewById<View>(R.id.loading)!!

    @Test
    fun aTapOnTheOverlayRetries() {
        var retries = 0
        view.onRetry = { retries++ }

        // performClick returns true only when a click listener ran, so this also checks that the
        // view has one.
        assertTrue(view.performClick())

        assertEquals(1, retries)
    }

    @Test
    fun loadingBlocksRetryUntilTheContentShowsAgain() {
        var retries = 0
        view.onRetry = { retries++ }

        view.showLoading()
        assertEquals(View.GONE, content.visibility)
        assertEquals(View.VISIBLE, loading.visibility)
        assertFalse(view.isClickable)

        // Hiding the loading alone keeps retry blocked.
        view.hideLoading()
        assertEquals(View.GONE, loading.visibility)
        assertFalse(view.isClickable)

        view.showContent()
        assertEquals(View.VISIBLE, content.visibility)
        assertEquals(View.GONE, loading.visibility)
        assertTrue(view.isClickable)
        // The counter reaching 1 confirms that a click after showContent reaches onRetry.
        view.performClick()
        assertEquals(1, retries)
    }
}
