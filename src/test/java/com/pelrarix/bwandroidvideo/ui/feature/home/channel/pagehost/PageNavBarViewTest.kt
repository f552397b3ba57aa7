/*
 * Builds PageNavBarView directly with the application context and no activity. It checks the
 * view's visibility, top padding and computed height for a space-only plan and for an empty plan,
 * and how its tab row handles a click.
 */
package com.pelrarix.bwandroidvideo.ui.feature.home.channel.pagehost

import android.view.View
import android.widget.TextView
import app.filter5.PageNavBarPlan
import com.pelrarix.bwandroidvideo.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** What a channel page's nav bar shows, and how much room it takes, for each plan. */
@RunWith(RobolectricTestRunner::class)
class PageNavBarViewTest {
    /**
     * A getter, so each read fetches the current test's application.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun aPlanThatOnlyReservesSpaceDrawsNothingButKeepsItsHeight() {
        val bar = PageNavBarView(context, null)
        // The 24 px inset must become the top padding.
        bar.setStatusBarInset(24)
        bar.bindState(PageNavBarPlan(drawsBar = false, occupiesSpace = true, title = "Events"))
        assertEquals(View.INVISIBLE, bar.visibility)
        assertEquals(24, bar.paddingTop)
        // The reported height is the page_nav_bar_height dimension alone, without the 24 px inset.
        assertEquals(context.resources.getDimensionPixelSize(R.dimen.page_nav_bar_height), bar.computeHeaderHeight())
        // An empty plan neither draws nor reserves the bar.
        bar.bindState(PageNavBarPlan())
        assertEquals(0, bar.computeHeaderHeight())
    }

    @Test
    fun tappingATabSelectsItAndReportsIt() {
        // Tabs are added by hand: each label goes into both tabViews and the row.
        val row = PageNavBarView(context, null).tabRow
        var clicked = -1
        row.setOnTabClick { clicked = it }
        repeat(3) {
            val label = TextView(context)
            row.tabViews.add(label)
            row.addView(label)
        }
        // onTabClicked(2) must report index 2 and leave only the third label selected.
        row.onTabClicked(2)
        assertEquals(2, clicked)
        assertEquals(listOf(false, false, true), row.tabViews.map { it.isSelected })
    }
}
