/*
 * Shows a seven-day strip of dates centred on today and the video list for the selected day,
 * caching each loaded day under its formatted date key. onAttach builds the strip once, then shows
 * it and loads the selected day; selectDate and selectAdjacent move the selection and load again,
 * and refresh drops that day's cache entry and fetches it anew. Only one load job runs at a time,
 * and a result is dropped if the selection has moved to another day by then. A follow toggle
 * changes the shown list and every cached day at once, and is reverted if the server update fails.
 */
package app.calendar.hilt

import app.home.HomeDateFormats
import app.home.video.HomeVideoUi
import app.repository.HomeFeedRepository
import app.repository.VideoInteractionRepository
import app.ui.presenter.BasePresenter
import app.util3.AppUtils
import com.pelrarix.bwandroidvideo.core.model.DateItem
import com.pelrarix.bwandroidvideo.ui.feature.calendar.CalendarContract
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CalendarPresenter @Inject constructor(
    private val repository: HomeFeedRepository,
    private val interactionRepository: VideoInteractionRepository
) : BasePresenter<CalendarContract.View>(), CalendarContract.Presenter {

    /**
     * Set by bind; each load reads it when launched, so bind must come before onAttach to load the
     * intended channel.
     */
    private var channelId = ""
    private var selectedDate = Date()
    private var dates: List<DateItem> = emptyList()
    private var videos: List<HomeVideoUi> = emptyList()
    /**
     * Keys come from HomeDateFormats.dateFormat; a refresh removes only the key of the day being
     * refreshed.
     */
    private val videosByDate = mutableMapOf<String, List<HomeVideoUi>>()
    private var loadJob: Job? = null
    /**
     * True from refresh() until that load ends or a non-refresh load replaces it, so finishRefresh
     * is called once per refresh.
     */
    private var refreshing = false
    /**
     * The date strip and selection are kept across detach and attach; later attaches only
     * redisplay and reload.
     */
    private var initialized = false

    override fun onAttach() {
        if (!initialized) {
            initialized = true
            // Start of the current day
            val now = Calendar.getInstance()
            now.time = Date()
            now.set(Calendar.HOUR_OF_DAY, 0)
            now.set(Calendar.MINUTE, 0)
            now.set(Calendar.SECOND, 0)
            now.set(Calendar.MILLISECOND, 0)
            val today = now.time
            val calendar = Calendar.getInstance()
            // Three days before and after today
            dates = (-3..3).map { offset ->
                calendar.time = today
                // The calendar is reset to today on each step, so offsets count from today rather
                // than adding up; adding DAY_OF_YEAR rolls over month and year ends.
                calendar.add(Calendar.DAY_OF_YEAR, offset)
                val date = calendar.time
                // DAY_OF_WEEK starts at 1 for Sunday, hence the minus one; the label pads only the
                // day, so March 5 becomes "3-05".
                DateItem(
                    date,
                    HomeDateFormats.weekdayNames[calendar.get(Calendar.DAY_OF_WEEK) - 1],
                    String.format(Locale.US, "%d-%02d", calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)),
                    HomeDateFormats.isSameDay(date, today),
                    HomeDateFormats.isSameDay(date, selectedDate)
                )
            }
        }
        // These run on every attach, so a reattached view gets the dates and cached or fresh
        // videos again.
        displayDates(smooth = false)
        loadVideos(selectedDate, refresh = false)
    }

    private fun loadVideos(date: Date, refresh: Boolean) {
        // Stops an earlier, slower request from finishing after this one.
        loadJob?.cancel()
        // A plain load cancels any pending refresh job, so the refresh indicator is closed here.
        if (!refresh && refreshing) {
            refreshing = false
            attachedView?.finishRefresh()
        }
        val key = HomeDateFormats.dateFormat.format(date)
        if (refresh) {
            // The current list stays on screen during a refresh, without the loading state.
            videosByDate.remove(key)
        } else {
            // On a cache hit no job is launched and the cancelled loadJob stays as it is.
            videosByDate[key]?.let { cached ->
                videos = cached
                attachedView?.showVideos(cached)
                attachedView?.setLoading(false)
                return
            }
            videos = emptyList()
            attachedView?.showVideos(emptyList())
            attachedView?.setLoading(true)
        }
        loadJob = scope.launch {
            val result = repository.loadHomeFeed(channelId, date)
            // Drops results for a day that is no longer selected.
            if (!HomeDateFormats.isSameDay(selectedDate, date)) {
                return@launch
            }
            attachedView?.setLoading(false)
            if (refreshing) {
                refreshing = false
                attachedView?.finishRefresh()
            }
            result.onSuccess { loaded ->
                videosByDate[key] = loaded
                videos = loaded
                attachedView?.showVideos(loaded)
            }
            // On failure the cache is left as it is; after a refresh that day's key is gone, so
            // selecting it again fetches it.
            result.onFailure { error ->
                attachedView?.showError(AppUtils.getErrorMessage(error))
            }
        }
    }

    private fun displayDates(smooth: Boolean) {
        // Falls back to index 0 when no item is marked selected.
        val selectedIndex = dates.indexOfFirst { it.isSelected }.takeIf { it >= 0 } ?: 0
        attachedView?.showDates(dates, selectedIndex, smooth)
    }

    override fun bind(channelId: String) {
        this.channelId = channelId
    }

    override fun refresh() {
        refreshing = true
        loadVideos(selectedDate, refresh = true)
    }

    override fun selectAdjacent(offset: Int) {
        val selectedIndex = dates.indexOfFirst { it.isSelected }
        if (selectedIndex < 0) return
        // With index 3 selected, offset -1 gives 2; offset 4 gives 7, which is out of range and
        // ignored.
        val newIndex = selectedIndex + offset
        if (newIndex in dates.indices) {
            selectDate(dates[newIndex].date)
        }
    }

    override fun selectDate(date: Date) {
        // Selecting the same day again neither redraws nor reloads.
        if (HomeDateFormats.isSameDay(date, selectedDate)) return
        selectedDate = date
        dates = dates.map { item ->
            item.copy(isSelected = HomeDateFormats.isSameDay(item.date, selectedDate))
        }
        displayDates(smooth = true)
        loadVideos(date, refresh = false)
    }

    override fun toggleFollow(videoId: Long) {
        // Only videos in the list now shown can be toggled.
        val target = videos.firstOrNull { it.videoId == videoId } ?: return
        val targetValue = !target.followedByUser
        scope.launch {
            if (!repository.hasSession()) {
                attachedView?.navigateToLogin()
                return@launch
            }
            // Applied before the server call; on failure the opposite value is applied to undo it.
            applyFollow(videoId, targetValue)
            interactionRepository.updateVideoFlag(videoId, targetValue)
                .onSuccess { result -> attachedView?.showFollowToast(result.isOn) }
                .onFailure { error ->
                    applyFollow(videoId, !targetValue)
                    attachedView?.showError(AppUtils.getErrorMessage(error))
                }
        }
    }

    private fun applyFollow(videoId: Long, follow: Boolean) {
        videos = videos.map {
            if (it.videoId == videoId) it.copy(followedByUser = follow) else it
        }
        // Updating every cached day keeps the toggled state when a day is selected again.
        for (entry in videosByDate.entries) {
            // Each cached list is replaced by a new mapped list, not changed in place.
            entry.setValue(entry.value.map { if (it.videoId == videoId) it.copy(followedByUser = follow) else it })
        }
        attachedView?.showVideos(videos)
    }
}
