package com.pelrarix.bwandroidvideo

import com.pelrarix.bwandroidvideo.JobRun.idleUntil
import com.pelrarix.bwandroidvideo.JobRun.shot
import com.pelrarix.bwandroidvideo.JobRun.tap
import com.pelrarix.bwandroidvideo.JobRun.texts
import com.pelrarix.bwandroidvideo.ui.feature.shorts.ShortsFragment
import com.pelrarix.bwandroidvideo.ui.feature.shorts.recommend.TellaToRecommendFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** HF-18..HF-21 from the program's start (see JobRun). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShortsJobsRun {

    @Test
    fun shorts() {
        val main = JobRun.startProgram()
        // HF-18: the Shorts tab shows three segments and the recommend feed.
        check(tap(main.window.decorView, "Shorts")) { "no Shorts tab" }
        val shorts = { main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<ShortsFragment>().firstOrNull() }
        val feed = { shorts()?.childFragmentManager?.fragments?.filterIsInstance<TellaToRecommendFragment>()?.firstOrNull() }
        idleUntil(10_000) { (feed()?.feedAdapter?.itemCount ?: 0) > 0 }
        shot(main, "hf-18-feed")
        val f = feed()!!
        println("segments: " + texts(shorts()!!.binding.navigationBar) + ", feed items: " + f.feedAdapter?.itemCount +
            ", playing page " + f.activePosition)
        // Swiping up moves to the next card, and the feed loads more near its end.
        val list = f.binding.feedList
        repeat(8) {
            list.smoothScrollToPosition(f.activePosition + 1)
            idleUntil(1_500) { false }
        }
        println("after swiping: playing page " + f.activePosition + " of " + f.feedAdapter?.itemCount)
        shot(main, "hf-18-swiped")
        // The search icon opens search from shorts.
        shorts()!!.binding.navigationBar.getChildAt(2).performClick()
        println("search icon -> " + shadowOf(main).nextStartedActivity?.let { it.component?.className + " from=" + it.getStringExtra("from") })
    }
}
