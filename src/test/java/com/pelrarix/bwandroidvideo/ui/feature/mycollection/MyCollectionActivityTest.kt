/*
 * Runs MyCollectionActivity against a proxy ApiService that returns a single collected video. A
 * tap on the row opens VideoDetailActivity. After the edit toggle, the same tap selects the row
 * and starts nothing. Delete then shows a ConfirmDialog and keeps the selection. The RecyclerView
 * is measured and laid out by hand so that row holders exist to be clicked, and the test waits on
 * the main looper between steps.
 */
package com.pelrarix.bwandroidvideo.ui.feature.mycollection

import android.os.Looper
import android.view.View
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.mycollection.MyCollectionItemDto
import com.pelrarix.bwandroidvideo.data.dto.mycollection.MyCollectionListDto
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.VideoDetailActivity
import dagger.internal.Provider
import java.io.IOException
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The favourites screen: collected videos are listed; a tap opens the video, in edit mode the same tap selects it for removal, which asks first. */
@RunWith(RobolectricTestRunner::class)
class MyCollectionActivityTest {

    /**
     * Polls up to 500 times with 10 ms sleeps, so it waits about 5 seconds at most.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun collectedVideoOpensOrIsSelectedInEditMode() {
        // Only videoCollectList is answered: one item with videoId 5, and hasMore false so that
        // page is the whole list. Every other call throws IOException.
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, _ ->
            if (method.name == "videoCollectList")
                ApiResponse(1, null, MyCollectionListDto(listOf(MyCollectionItemDto(videoId = 5, title = "Sea")), hasMore = false))
            else throw IOException("offline")
        } as ApiService
        val app = RuntimeEnvironment.getApplication() as App
        (app.generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl).apiServiceProvider = Provider { api }

        val activity = Robolectric.buildActivity(MyCollectionActivity::class.java).setup().get()
        val list = activity.binding.mcList
        // Waits on the adapter's data rather than its views, since the rows are bound only by the
        // manual layout that follows.
        idleUntil { activity.playlistAdapter.collectionItems.isNotEmpty() }
        // A layout at a fixed 1080×1920 makes the RecyclerView bind its rows, so
        // findViewHolderForAdapterPosition(0) can return a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView

        row.performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // Reading nextStartedActivity removes this start, so the later null check sees only starts
        // made after it.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(VideoDetailActivity::class.java.name, opened.component!!.className)
        // The video id travels as a Long extra, and the default of 0 would show if it were missing
        // or had another type.
        assertEquals(5L, opened.getLongExtra("video_id", 0))

        activity.binding.mcEdit.performClick()
        // A visible footer is taken as the sign that edit mode is on.
        idleUntil { activity.binding.mcFooter.visibility == View.VISIBLE }
        // The list is laid out again so the row that is tapped is the one bound after the switch
        // to edit mode.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { activity.selectedCount == 1 }
        assertEquals(1, activity.selectedCount)
        assertTrue(activity.binding.mcDelete.isEnabled)
        // In edit mode the tap only selects, so no new activity start is queued.
        assertNull(shadowOf(activity).nextStartedActivity)

        // Delete opens a confirmation first, and the selection count still being 1 shows nothing
        // was removed yet.
        activity.binding.mcDelete.performClick()
        val confirm = ShadowDialog.getLatestDialog()
        assertTrue(confirm is app.confirm.ConfirmDialog && confirm.isShowing)
        assertEquals(1, activity.selectedCount)
    }
}
