/*
 * Routes many unrelated one-argument callbacks through a single Function1 class. Each instance
 * pairs a captured receiver with an integer selector, and invoke casts both the receiver and the
 * argument to the types that selector expects before acting. Most branches act on views,
 * presenters or controllers and return Unit. Kinds 8, 20, 21, 22 and 24 instead return a computed
 * value: a merger, a copied snapshot or a Boolean. A receiver or argument of the wrong type fails
 * with a ClassCastException at the cast, and any kind outside 0 to 28, including the 29 set by the
 * secondary constructor, runs the panel slide animation in the final branch.
 */
package app.home2

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.LifecycleCoroutineScope
import app.about.DeferredActionRunnable
import app.ad.AdConfigLoader
import app.ad.AdConfigMerger
import app.ad.AdConfigSnapshot
import app.banner.BannerController
import app.banner.preview.BannerPreviewController
import app.callback.SearchResultItemHolder
import app.callback.SearchPresenter
import app.cast.CastSessionController
import app.detail.binding.EpisodeSectionView
import app.detail.binding.InfoSectionView
import app.detail.binding.SourcesSectionView
import app.dispatch2.MultiTypeHandler
import app.network.client.showToast
import app.overscroll.PullRefreshController
import app.player.PlayerState
import app.review.ui2.ReviewDetailView
import app.screen.ScreenKeeper
import app.search.SourceResult
import app.search.adapter.AllSourcesResultPresenter
import app.search.adapter.GroupState
import app.search.injection.BannerHost
import app.sharepost.ShareSidePanelDialog
import app.sharepost.SharePosterDialog
import app.tellato.FeedViewHolder
import app.videodetail.comment.VideoCommentsPresenter
import app.mivilor.MemberLeftEvent
import app.mivilor.PlaybackEvent
import channel.ChannelLoadJob
import channel.SectionViewHolder
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.Channel
import com.pelrarix.bwandroidvideo.core.model.videodetail.TagPill
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentSort
import com.pelrarix.bwandroidvideo.core.model.cyvano.RoomMember
import com.pelrarix.bwandroidvideo.data.dto.jalriza.JalriZaFiltersDto
import com.pelrarix.bwandroidvideo.data.dto.jalriza.JalriZaHeroDto
import com.pelrarix.bwandroidvideo.data.dto.jalriza.JalriZaHomeSnapshotDto
import com.pelrarix.bwandroidvideo.data.dto.jalriza.JalriZaListDto
import com.pelrarix.bwandroidvideo.ui.feature.search.SearchActivity
import com.pelrarix.bwandroidvideo.ui.feature.search.result.SearchResultListFragment
import com.pelrarix.bwandroidvideo.ui.feature.search.view.SearchHistoryView
import com.pelrarix.bwandroidvideo.ui.feature.settings.SettingsActivity
import com.pelrarix.bwandroidvideo.ui.feature.settings.about.AboutActivity
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.search.DetailTitleSearchContract
import kotlinx.coroutines.launch
import videodetail.EpisodeListController
import videodetail.FullscreenController
import videodetail.DetailTabsController

/**
 * Shared one-argument callback: [kind] selects the action, [target] is the captured receiver.
 */
class ActionDispatcher(
    val target: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Each branch reads p1 as its own expected type, so a null p1 reaching a non-null cast such as
     * p1 as Int throws instead of being ignored.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Cancels a pending Runnable on the controller's handler; removing one that was never
            // posted has no effect.
            0 -> {
                (target as AutoFlipController).handler.removeCallbacks(p1 as Runnable)
            }
            1 -> {
                val window = target as Window
                // A null argument falls back to the night-mode flag, and the status bar appearance
                // is set to its negation: true, or null in night mode, gives
                // isAppearanceLightStatusBars = false.
                val isLight = (p1 as Boolean?)
                    ?: (window.context.resources.configuration.uiMode and
                        Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES)
                WindowInsetsControllerCompat(window, window.decorView)
                    .isAppearanceLightStatusBars = !isLight
            }
            // Posts the text as a reply under the view's current replyParentId.
            2 -> {
                (target as ReviewDetailView).presenter
                    .postReply(p1 as String, target.replyParentId)
            }
            3 -> {
                (target as BannerPreviewController).updatePlayback()
            }
            4 -> {
                val v = p1 as Int
                with(target as BannerController) {
                    // Geometry is recomputed only when the offset really changes; receiving 40
                    // twice in a row runs layoutGeometry once.
                    if (offsetY != v) {
                        offsetY = v
                        layoutGeometry()
                    }
                }
            }
            // Disables swiping the result pager while p1 is true and re-enables it when false;
            // nothing happens if the fragment has no activity or the activity is not a BannerHost.
            5 -> {
                (target as SearchResultListFragment).activity
                    ?.let {
                        it as? BannerHost
                    }
                    ?.let {
                        it as SearchActivity
                    }
                    ?.binding?.resultPager?.isUserInputEnabled = !(p1 as Boolean)
            }
            6 -> {
                val results = p1 as List<SourceResult>
                with(target as SearchPresenter) {
                    val sel = sourceSelection
                    // wasEmpty is captured before any additions, so the full result list is
                    // rendered only for the batch that first fills an empty selection.
                    val wasEmpty = sel.items.isEmpty()
                    val list = sel.items
                    // Only sources present before this call are skipped; existing entries and
                    // their loaded pages are never replaced.
                    val knownKeys = list.mapTo(HashSet()) { it.sources }
                    var changed = false
                    // With entries for A and B already present and results for A and C, only C is
                    // appended, carrying its first page's items, page number and hasMore flag.
                    results.forEach { r ->
                        if (r.service !in knownKeys) {
                            list.add(
                                SearchResultItemHolder(
                                    r.service,
                                    r.title,
                                    r.firstPage.items,
                                    r.firstPage.page,
                                    r.firstPage.hasMore,
                                ),
                            )
                            changed = true
                        }
                    }
                    // A negative index means nothing is selected; it moves to the first entry as
                    // soon as any entry exists.
                    if (sel.index < 0 && list.isNotEmpty()) sel.index = 0
                    // Views update only when something was appended, so a batch of already-known
                    // sources leaves the UI untouched.
                    if (changed) {
                        (attachedView as DetailTitleSearchContract.View?)?.showSearching(false)
                        (attachedView as DetailTitleSearchContract.View?)
                            ?.renderSources(sel.snapshot(), sel.index)
                        if (wasEmpty) renderResults(true)
                    }
                    Unit
                }
            }
            7 -> {
                val results = p1 as List<SourceResult>
                with(target as AllSourcesResultPresenter) {
                    for (result in results) {
                        val groups = groupMap
                        val groupKey = result.source.key
                        val groupState = GroupState(
                            groupKey,
                            result.title,
                            result.firstPage.items.toMutableList(),
                            result.firstPage.page,
                            result.firstPage.hasMore,
                        )
                        // putIfAbsent keeps whichever group was stored first under a source key,
                        // so a repeated key in this or a later batch does not replace that group's
                        // state.
                        groups.putIfAbsent(groupKey, groupState)
                    }
                    // Unlike kind 6, the searching indicator is hidden and the rows are refreshed
                    // after every batch, even one that added nothing.
                    attachedView?.showSearching(false)
                    refreshRows()
                    Unit
                }
            }
            8 -> {
                val snapshot = p1 as AdConfigSnapshot
                // Returns a merger built from the captured loader and the snapshot, instead of
                // Unit.
                return AdConfigMerger(target as AdConfigLoader, checkNotNull(snapshot))
            }
            9 -> {
                val count = p1 as Int
                (target as SearchHistoryView).binding.toggle.visibility =
                    if (count > 2)
                        View.VISIBLE else
                        View.GONE
            }
            10 -> {
                val state = p1 as PlayerState
                // The screen is kept on only while the state is Playing, Buffering or Preparing;
                // any other state releases it.
                val keepAwake = state == PlayerState.Playing ||
                    state == PlayerState.Buffering ||
                    state == PlayerState.Preparing
                ScreenKeeper.setPlaybackActive(
                    activity = (target as FullscreenController).activity,
                    active = keepAwake,
                )
            }
            // Plays the episode at the clicked index through the host controller's player.
            11 -> {
                (target as EpisodeListController).host.controller.player
                    .playAt((p1 as Int))
            }
            12 -> {
                (target as SettingsActivity).presenter.setDetailLayoutPreview(p1 as String)
            }
            13 -> {
                val activity = target as AboutActivity
                // The result is true only when the string is non-blank and startActivity returns
                // without throwing. A null string, a blank one or a failed launch (for example, no
                // app handles the link) all lead to the unavailable-link toast.
                val url = (p1 as String?)
                    ?.takeIf { it.isNotBlank() }
                    ?.let {
                        runCatching {
                            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                        }
                    }
                    ?.isSuccess
                    ?: false
                if (!url) activity.showToast(activity.getString(R.string.business_about_link_unavailable))
            }
            // Uses the same link-opening flow as kind 13 for any ComponentActivity, but shows the
            // toast through the top-level showToast with the string resource id.
            14 -> {
                val activity = target as ComponentActivity
                val url = (p1 as String?)
                    ?.takeIf { it.isNotBlank() }
                    ?.let {
                        runCatching {
                            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                        }
                    }
                    ?.isSuccess
                    ?: false
                if (!url) showToast(activity, R.string.business_about_link_unavailable)
            }
            // The receiver wraps the tabs controller inside a MultiTypeHandler; tab swiping is
            // disabled while p1 is true.
            15 -> {
                ((target as MultiTypeHandler).target as DetailTabsController).viewPager.isUserInputEnabled = !(p1 as Boolean)
            }
            16 -> {
                (target as VideoCommentsPresenter).applySort(p1 as VideoCommentSort)
            }
            // onEpisodeClick is optional, so a click with no listener set is dropped.
            17 -> {
                (target as EpisodeSectionView).onEpisodeClick?.invoke(p1 as Int)
            }
            18 -> {
                with(target as InfoSectionView) {
                    // Only SCORE and HEAT pills have click handlers; PLAIN pills ignore taps.
                    when (p1 as TagPill.Kind) {
                        TagPill.Kind.SCORE -> onRatingPillClick?.invoke()
                        TagPill.Kind.HEAT -> onHeatPillClick?.invoke()
                        TagPill.Kind.PLAIN -> Unit
                    }
                }
            }
            19 -> {
                (target as SourcesSectionView).onSourceClick?.invoke(p1 as Int)
            }
            20 -> {
                val current = p1 as JalriZaHomeSnapshotDto
                val paged = target as JalriZaListDto
                // Kinds 20 to 22 act as reducers on the snapshot passed in. Here every field is
                // kept except videos and pagination, which come from the captured page.
                return current.copy(videos = paged.videos, pagination = paged.pagination)
            }
            21 -> {
                val current = p1 as JalriZaHomeSnapshotDto
                return current.copy(filters = target as JalriZaFiltersDto)
            }
            22 -> {
                val current = p1 as JalriZaHomeSnapshotDto
                return current.copy(hero = target as JalriZaHeroDto)
            }
            23 -> {
                val delta = p1 as Float
                with(target as PullRefreshController) {
                    // Progress is normalized from the absolute pull distance, while the signed
                    // delta is passed alongside it; a delta of -30 yields the progress for 30 but
                    // still reports -30.
                    callback?.updateRefreshProgress(
                        gestureState.normalizedProgress(kotlin.math.abs(delta)),
                        delta,
                    )
                }
            }
            24 -> {
                val member = p1 as RoomMember
                val event = target as PlaybackEvent
                // Yields true when the member has the same userId as the one in the captured
                // event; that event must be a MemberLeftEvent or the cast throws.
                return member.userId == (event as MemberLeftEvent).member.userId
            }
            // Marks the poster as loaded; kinds 25 and 26 differ only in the dialog type.
            25 -> {
                (target as SharePosterDialog).setPosterLoaded(true)
                Unit
            }
            26 -> {
                (target as ShareSidePanelDialog).setPosterLoaded(true)
                Unit
            }
            27 -> {
                @Suppress("UNCHECKED_CAST")
                val above = p1 as List<Channel>
                (target as FeedViewHolder).run {
                    (state as LifecycleCoroutineScope).launch { ChannelLoadJob(this@run, above).run() }
                }
            }
            28 -> {
                with(target as SectionViewHolder) {
                    // store.sections() must not be empty, because first() throws
                    // NoSuchElementException on an empty list.
                    val store = host.model
                    // The first section holds the user's own channels: tapping removes; elsewhere tapping adds.
                    val changed = if (sectionId == store.sections().first().code) {
                        val ch = store.channels
                        val hit = ch.find { item -> item.channelId == p1 }
                        // Fixed channels cannot be removed; a missing or fixed channel leaves
                        // changed false.
                        if (hit != null && !hit.isFixed) ch.remove(hit) else false
                    } else {
                        val found: Boolean
                        val ch = store.channels
                        // A channel the user already has is never added a second time.
                        if (ch.any { item -> item.channelId == p1 }) {
                            found = false
                        } else {
                            val root = store.groups
                            // Candidates come from every group except the first, and the first
                            // channel with a matching id is taken.
                            val picked = root.drop(1).asSequence()
                                .flatMap { it.channels }
                                .firstOrNull { it.channelId == p1 }
                            // also(ch::add) appends the match before the null check, so found is
                            // true exactly when a channel was added.
                            found = picked?.also(ch::add) != null
                        }
                        found
                    }
                    // The host is refreshed only after an actual removal or addition.
                    if (changed) host.refresh()
                }
            }
            else -> {
                // Reached for kind 29 and any other unmatched value: true slides the panel down
                // into view, and false slides it up out of view over 300 ms.
                val visible = p1 as Boolean
                val morePanel = target as LinearLayout
                // Cancelling stops any animation in flight, and an end action set by withEndAction
                // does not run on cancel. A hide interrupted by a quick show therefore leaves the
                // panel visible.
                morePanel.animate().cancel()
                if (visible) {
                    if (morePanel.visibility != View.VISIBLE) {
                        // A hidden panel starts shifted up by its own bottom coordinate before it
                        // slides to 0; with bottom 240 it starts at translationY -240.
                        morePanel.translationY = -morePanel.bottom.toFloat()
                        morePanel.visibility = View.VISIBLE
                    }
                    // Alpha is forced to 1 on every show.
                    morePanel.alpha = 1f
                    morePanel.animate().translationY(0f).setDuration(300L).start()
                } else if (morePanel.visibility == View.VISIBLE) {
                    morePanel.animate()
                        .translationY(-morePanel.bottom.toFloat())
                        .setDuration(300L)
                        .withEndAction(DeferredActionRunnable(morePanel, 12))
                        .start()
                }
            }
        }
        // Branches that only perform side effects fall through to here and return Unit.
        return Unit
    }

    /**
     * Binds the layout with kind 29, which matches no explicit branch, so invoking this instance
     * runs the panel animation in the final branch.
     */
    constructor(controller: CastSessionController, layout: LinearLayout) : this(
        (layout), 29)
}
