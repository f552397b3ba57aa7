/*
 * Routes a view click to one of several unrelated targets. The integer action picks the branch,
 * the target is cast to that branch's type, and index is passed on as the tab, page, rating,
 * category or option number. If a target and action do not match, the cast throws
 * ClassCastException when the view is clicked, so each listener must be built with the pair its
 * branch expects. Any action outside 0 to 10 falls to the OptionListPage branch.
 */
package app.download.select

import android.view.HapticFeedbackConstants
import android.view.View
import kotlinx.coroutines.launch
import com.pelrarix.bwandroidvideo.core.model.home.ChannelAction
import com.pelrarix.bwandroidvideo.ui.feature.download.select.DownloadEpisodePageTabsView
import com.pelrarix.bwandroidvideo.ui.feature.home.channel.pagehost.PageTabsRowView
import com.pelrarix.bwandroidvideo.ui.feature.tabhost.bar.AppTabBarView
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.view.VideoDetailTabHeaderView
import app.tellato.view.TabTitleAdapter
import app.elvonix.ViewRefs
import app.home.indicator.ChannelNavigatorAdapter
import app.review.editor.ReviewEditorDialog
import app.review.ui3.ReviewHeaderHolder
import app.videodetail.episodes.HeatPanel
import app.videodetail.episodes.HeatTrendLoader
import app.player2.EpisodeNumberAdapter
import app.navigation3.OptionListPage

class ClickHandler(
    private val target: Any,
    private val index: Int,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> (target as DownloadEpisodePageTabsView).onPageClick?.invoke(index)
            1 -> (target as TabTitleAdapter).onTabClick(index)
            2 -> (target as AppTabBarView).apply {
                // The haptic tap runs before the allow check, so a tab that is refused still gives
                // feedback.
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                val canSelect = canSelectTab
                // A null canSelectTab lets every tab through. Otherwise the predicate gets the
                // index, and a false result skips onTabSelected.
                val allowed = canSelect == null || canSelect(index)
                if (allowed) {
                    onTabSelected?.invoke(index)
                }
            }
            3 -> (target as ChannelNavigatorAdapter).clickHandler.invoke(index)
            4 -> (target as ReviewEditorDialog).apply {
                // The tapped index becomes the rating as is, so tapping index 3 sets rating 3
                // before updateUi runs.
                rating = index
                updateUi()
            }
            5 -> (target as ReviewHeaderHolder).ratingListener(index)
            6 -> (target as VideoDetailTabHeaderView).selectTab(index, notify = true)
            7 -> (target as PageTabsRowView).onTabClick?.invoke(index)
            // The clicked index is used directly as the filter's categoryId.
            8 -> (target as ViewRefs).config.invoke(ChannelAction.Filter(categoryId = index))
            9 -> (target as HeatPanel).run {
                // Ignore taps on the current tab and while a load is still running.
                if (index != selectedIndex && loadJob?.isActive != true) {
                    // Selection, tab styles and the animated indicator change before loading
                    // starts, so the new tab shows as current while its data loads.
                    selectedIndex = index
                    updateTabStyles()
                    moveIndicator(animated = true)
                    loadJob?.cancel(null)
                    // The stored job is what the guard above checks, so further taps are refused
                    // until this load finishes.
                    loadJob = scope.launch { HeatTrendLoader(this@run).load() }
                }
            }
            10 -> (target as EpisodeNumberAdapter).onSelect(index)
            else -> (target as OptionListPage).onOptionSelected(index)
        }
    }
}
