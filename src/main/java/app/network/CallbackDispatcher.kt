/*
 * Routes one call to one of many small handlers, chosen by the integer kind fixed at construction,
 * with the captured object as the receiver that handler acts on. invoke casts both its argument
 * and captured to the types the chosen branch expects, so a mismatched pair fails with
 * ClassCastException rather than being skipped. Most branches forward to a presenter, adapter,
 * player or view and return Unit. A few act as predicates, formatters or lookups and return a
 * Boolean, String, Long or map value. Any kind without an explicit branch, including negative
 * ones, falls to the avatar-picker branch.
 */
package app.network

import app.history.sync.HistoryPageItem
import app.network.client.showToast
import app.player.skip.SkipIntroOutroController
import app.velriro.SettingsBinder
import app.ui.jalriza.JalriZaTagUi
import callbacks.PlaylistSquareCallbacks
import taskcenter.history.ui.TabType
import videodetail.VideoDetailLauncher

import com.pelrarix.bwandroidvideo.core.model.taskcenter.DailyTaskItem
import com.pelrarix.bwandroidvideo.core.model.taskcenter.EventMovie
import com.pelrarix.bwandroidvideo.core.model.userdetail.AvatarPoolItem
import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailLayoutBundle
import com.pelrarix.bwandroidvideo.ui.feature.history.HistoryActivity

/**
 * Single-argument callback shared by several call sites.
 * [kind] selects the callback; [captured] is the object it works on.
 */
class CallbackDispatcher(
    val captured: Any?,
    val kind: Int,
) : kotlin.jvm.functions.Function1<Any?, Any?> {
    /**
     * The return value matters only for the branches that compute something; callers of the other
     * branches get Unit.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val cookie = p1 as okhttp3.Cookie
                val cookie2 = captured as okhttp3.Cookie
                // Two cookies match when both name and path are equal, which is the same rule
                // MemoryCookieJar uses when a saved cookie replaces a stored one; domain is not
                // compared.
                cookie.name == cookie2.name && cookie.path == cookie2.path
            }
            1 -> {
                val state = p1 as app.player.PlayerState
                val target = captured as app.tellato.TellaToBinder
                // Only the Playing state clears the watch state; every other state leaves id and
                // target untouched.
                if (state == app.player.PlayerState.Playing) {
                    target.watchState.id = 0
                    target.watchState.target = null
                }
                Unit
            }
            2 -> {
                val option = p1 as player.sleeptimer.SleepOption
                (captured as player.sleeptimer.SleepTimerController).selectOption(option)
                Unit
            }
            3 -> {
                val it = p1 as Int
                (captured as app.tellato.TellaToFeedHolder).detailPlayer.playAt(it)
                Unit
            }
            4 -> {
                val state = p1 as app.player.PlayerState
                val target = captured as app.tellato.PrerenderManager
                if (state == app.player.PlayerState.Playing) {
                    // The pending reset is always cancelled first. Prefetch is enabled and a
                    // prerender scheduled only on the change from disabled, so repeated Playing
                    // events do not schedule it again.
                    target.recyclerView.removeCallbacks(target.resetRunnable)
                    if (!target.prefetchEnabled) {
                        target.prefetchEnabled = true
                        target.schedulePrerender()
                    }
                }
                Unit
            }
            5 -> {
                val pull = p1 as Float
                val icon = captured as android.widget.ImageView
                val threshold = 120.0f
                val cancelThreshold = 320.0f
                val maxScale = 1.3f
                // Scale is 1.0 at no pull and at or past the cancel distance. Below 120 it rises
                // along an ease-out curve: pull 60 gives t 0.5, eased 0.75, scale 1.225. At
                // exactly 120 the else branch gives t 0, eased 0, scale 1.3, so the two curves
                // meet. Beyond that the easing overshoots 1: pull 220 gives t 0.5, eased about
                // 1.088, scale about 0.974, briefly below rest, before returning to 1.0 at 320.
                val scale = when {
                    pull <= 0f -> 1.0f
                    pull >= cancelThreshold -> 1.0f
                    // Below threshold — ease-out curve from 1.0 to 1.3
                    pull < threshold -> {
                        val t = pull / threshold
                        val eased = 1f - (1f - t) * (1f - t)
                        1.0f + eased * (maxScale - 1.0f)
                    }
                    // Above threshold — spring bounce
                    else -> {
                        val t = (pull - threshold) / (cancelThreshold - threshold)
                        val s = t - 1f
                        val overshoot = 1.70158f
                        val eased = overshoot * s * s + (2.70158f * s * s * s + 1f)
                        1.0f + (1f - eased) * (maxScale - 1.0f)
                    }
                }
                icon.scaleX = scale
                icon.scaleY = scale
                Unit
            }
            6 -> {
                val it = p1 as Int
                (captured as androidx.viewpager2.widget.ViewPager2).setCurrentItem(it, false)
                Unit
            }
            7 -> {
                val it = p1 as String
                (captured as LinkedHashMap<String, *>).containsKey(it)
            }
            8 -> {
                val resolution = p1 as com.pelrarix.bwandroidvideo.core.model.home.PageConfigResolution
                (captured as drawer.HomeChannelHost).applyResolution(resolution)
                Unit
            }
            9 -> {
                val tabId = p1 as String
                val fragment = captured as com.pelrarix.bwandroidvideo.ui.feature.tabhost.TabHostFragment
                // Does nothing when the config, its tabs, or a tab with the given id is absent.
                fragment.config?.tabs?.find { it.id == tabId }?.let { tab ->
                    fragment.selectRoute(tab.route)
                }
                Unit
            }
            10 -> {
                val item = p1 as com.pelrarix.bwandroidvideo.core.model.filter.FilterVideoItem
                VideoDetailLauncher.launch(
                    (captured as com.pelrarix.bwandroidvideo.ui.feature.filter.FilterContentFragment).requireContext(),
                    item.id.toLong(),
                    item.isTellaTo
                )
                Unit
            }
            11 -> {
                val it = p1 as com.pelrarix.bwandroidvideo.externalsource.title.TitleHistoryStore.Entry
                (captured as Set<String?>).contains(it.title)
            }
            12 -> {
                val it = p1 as Long
                (captured as com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.PlaylistDetailActivity).presenter
                    .toggleFollow(it)
                Unit
            }
            13 -> {
                val tag = p1 as JalriZaTagUi
                // The jalriza callbacks hold the tag-click handler in their fourth slot.
                val dispatch = (captured as SettingsBinder).fourth as (Any?) -> Any?
                dispatch(tag.action)
                Unit
            }
            14 -> {
                val tag = p1 as playlist.square.model.PlaylistTagUi
                ((captured as PlaylistSquareCallbacks)::onTagClick as kotlin.jvm.functions.Function1<playlist.square.model.PlaylistTagUi, kotlin.Unit>).invoke(tag)
                Unit
            }
            15 -> {
                val movie = p1 as EventMovie
                val activity = captured as com.pelrarix.bwandroidvideo.ui.feature.taskcenter.event.TaskEventActivity
                activity.showToast(2131888069)
                Unit
            }
            16 -> {
                val positionMs = p1 as Long
                val controller = captured as SkipIntroOutroController
                // The skip-next flag is read and then cleared before anything else, so it
                // suppresses the intro seek for exactly one call.
                val skipNextTimeline = controller.skipNextTimeline
                controller.skipNextTimeline = false

                controller.reset()

                // The position comes back unchanged, with activeConfig and lastSeekPositionMs left
                // as they were, when no config exists for the current video, when auto-skip is
                // off, or when the config is empty.
                val config = controller.configsById[controller.currentVideoIdProvider()]
                if (config == null) {
                    positionMs
                } else if (!controller.shouldAutoSkip() || config.isEmpty) {
                    positionMs
                } else {
                    controller.activeConfig = config

                    // A non-positive intro length disables the seek. Example: introSeconds 90
                    // gives introEnd 90000. At positionMs 5000 the result is 90000,
                    // awaitingPlayback becomes true and lastSeekPositionMs is 90000. At positionMs
                    // 95000 no seek happens, and both the result and lastSeekPositionMs stay
                    // 95000.
                    val introEnd = config.introSeconds.takeIf { it > 0 }?.let { it * 1_000L }

                    var seekMs: Long? = null
                    if (!skipNextTimeline && introEnd != null && positionMs < introEnd) {
                        seekMs = introEnd
                    }

                    if (seekMs != null) {
                        controller.awaitingPlayback = true
                    }
                    controller.lastSeekPositionMs = seekMs ?: positionMs
                    seekMs ?: positionMs
                }
            }
            17 -> {
                val id = p1 as String?
                if (id != null) {
                    (captured as DetailLayoutBundle).layouts[id]
                } else {
                    null
                }
            }
            18 -> {
                val tab = p1 as TabType
                (captured as com.pelrarix.bwandroidvideo.ui.feature.taskcenter.history.TaskHistoryActivity).presenter.selectTab(tab)
                Unit
            }
            19 -> {
                val v = p1 as String
                (captured as com.pelrarix.bwandroidvideo.ui.feature.helpfeedback.FeedbackSubmitActivity).presenter.onContentChanged(v)
                Unit
            }
            20 -> {
                val id = p1 as Int
                (captured as com.pelrarix.bwandroidvideo.ui.feature.helpfeedback.HelpFeedbackActivity).presenter.toggleExpand(id)
                Unit
            }
            21 -> {
                val index = p1 as Int
                val dialog = captured as episodepicker.PickerDialog

                // Tapping the already selected index closes the dialog instead of selecting it
                // again.
                if (index == dialog.selectedIndex) {
                    dialog.dismiss()
                } else {
                    dialog.selectedIndex = index
                    val adapter = dialog.adapter
                    val old = adapter.selectedIndex
                    // Only the previous and new rows are redrawn. Each is notified only if it is a
                    // valid index into the items, so an unset or stale old selection such as -1 is
                    // skipped.
                    if (index != old) {
                        adapter.selectedIndex = index
                        val list = adapter.items
                        if (old in list.indices) adapter.notifyItemChanged(old)
                        if (index in list.indices) adapter.notifyItemChanged(index)
                    }
                    dialog.onSelected(index)
                    // onSelected runs first, and the panel task is posted through the panel view
                    // to run 150 ms later.
                    dialog.panel.postDelayed(episodepicker.PanelTask(dialog, 1), 150L)
                }
                Unit
            }
            22 -> {
                val taskId = p1 as String
                (captured as com.pelrarix.bwandroidvideo.ui.feature.taskcenter.mall.TaskMallActivity).presenter
                    .onItemTapped(taskId)
                Unit
            }
            23 -> {
                val element = p1
                // A collection that contains itself prints a placeholder instead of recursing into
                // its own toString, as the standard collection formatting does.
                if (element === captured) "(this Collection)" else element.toString()
            }
            24 -> {
                val entry = p1 as Map.Entry<*, *>
                val thisMap = captured as Any?

                val keyStr = if (entry.key === thisMap) "(this Map)" else entry.key.toString()
                val valueStr = if (entry.value === thisMap) "(this Map)" else entry.value.toString()

                "$keyStr=$valueStr"
            }
            25 -> {
                val item = p1 as HistoryPageItem
                (captured as HistoryActivity).presenter.onItemClick(item)
                Unit
            }
            26 -> {
                val gender = p1 as Int
                (captured as com.pelrarix.bwandroidvideo.ui.feature.profileedit.EditProfileActivity).presenter.updateGender(gender)
                Unit
            }
            27 -> {
                val region = p1 as String
                val activity = captured as com.pelrarix.bwandroidvideo.ui.feature.profileedit.RegionPickerActivity
                activity.selectedRegion = region
                val adapter = activity.adapter
                // The adapter's list is refreshed from the activity before the new selection is
                // stored. The full data-set notification redraws every row, so the old highlight
                // is cleared as the new one is drawn.
                adapter.regions = activity.regions
                adapter.selectedRegion = region
                adapter.notifyDataSetChanged()
                Unit
            }
            28 -> {
                val item = p1 as DailyTaskItem
                (captured as com.pelrarix.bwandroidvideo.ui.feature.taskcenter.view.TaskListCardView).onTaskTapped?.invoke(item)
                Unit
            }
            else -> {
                val avatar = p1 as AvatarPoolItem
                val activity = captured as com.pelrarix.bwandroidvideo.ui.feature.profileedit.avatar.AvatarPickerActivity
                // Follows the same pattern as the region picker, except that the selection is
                // matched by the avatar's submitUrl; every row is redrawn.
                activity.selectedItem = avatar
                val adapter = activity.adapter
                adapter.items = activity.items
                adapter.selectedUrl = avatar.submitUrl
                adapter.notifyDataSetChanged()
                Unit
            }
        }
    }

}
