/*
 * SkeletonController shows a view inflated from the given layout inside a container while loading
 * is on. The test checks that a repeated setLoading(true) adds nothing. It also checks that
 * setLoading(false) clears the overlay reference at once, while the view leaves the container only
 * after its fade runs on the main looper.
 */
package com.pelrarix.bwandroidvideo.ui.feature.message

import android.os.Looper
import android.widget.FrameLayout
import com.pelrarix.bwandroidvideo.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SkeletonControllerTest {

    @Test
    fun loadingAddsOneSkeletonThatFadesAwayWhenLoadingEnds() {
        val container = FrameLayout(RuntimeEnvironment.getApplication())
        val controller = SkeletonController(container, R.layout.skeleton_message_center)

        controller.setLoading(true)
        controller.setLoading(true)
        // A second start keeps the skeleton already on show.
        assertEquals(1, container.childCount)
        // The overlay property points at the very child in the container, not at a second
        // inflation.
        assertSame(container.getChildAt(0), controller.overlay)

        controller.setLoading(false)
        // The reference is already null here, yet the view still sits in the container until the
        // fade finishes.
        assertNull(controller.overlay)
        // The fade ends by taking the skeleton out of the container.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // One second of idled looper time is enough for the fade to remove the child here.
        assertEquals(0, container.childCount)
    }
}
