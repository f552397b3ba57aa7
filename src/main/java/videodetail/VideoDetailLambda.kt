/*
 * Runs one detail-screen action, chosen by kind, as a no-argument function: it opens the episodes,
 * synopsis, review or heat bottom panel, refreshes the page, or reads one of two flags from the
 * owner's state holder. Each panel branch takes the same steps in order. It gets the source state
 * from the host activity, reads a height from detailRepository and dismisses the current dialog.
 * It then builds and shows the panel only for a positive height, and stores the panel's dialog in
 * the source state with a DismissHandler. The flag kinds return a Boolean, and every other kind
 * returns Unit.
 */
package videodetail

import android.view.LayoutInflater
import android.view.View
import app.about.DismissHandler
import app.network.client.showToast
import app.detail.binding.BottomSheetShowListener
import app.profile.DialogDismissClickListener
import app.review.ui3.ReviewPanel
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.applySystemBarInsets
import app.videodetail.episodes.EpisodesPanel
import app.videodetail.episodes.HeatPanel
import app.videodetail.episodes.HeatTrendLoader
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.PanelDetailSynopsisBinding
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.VideoDetailActivity
import kotlinx.coroutines.launch

internal class VideoDetailLambda(
    private val owner: DetailTabsController,
    private val kind: Int,
) : () -> Any? {
    /**
     * 0 is episodes, 1 is refresh, 2 and 3 are flags, 4 is synopsis, 5 is review, and any other
     * value opens the heat panel.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val st = (owner.host as VideoDetailActivity).getSourceState()
            // An empty episode list shows a toast instead of a panel and leaves the open dialog
            // untouched.
            if (st.episodes.isEmpty()) {
                showToast(st.context, R.string.toast_episode_empty)
            } else {
                // A null height ends the branch before dismissDialog, so the current dialog stays
                // open.
                val heightPx = st.detailRepository()
                if (heightPx != null) {
                    // The previous dialog is dismissed even when the height then turns out
                    // non-positive and no panel opens.
                    st.dismissDialog()
                    val episodes = st.episodes
                    val current = st.playbackController().toInt()
                    // A zero or negative height gives a null dialog, so st.dialog is set to null.
                    val dialog = if (episodes.isEmpty() || heightPx <= 0) {
                        null
                    } else {
                        EpisodesPanel(
                            st.context, episodes,
                            current, heightPx, st.episodeSource,
                        ).dialog.also { it.show() }
                    }
                    st.dialog = dialog?.also { it.setOnDismissListener(DismissHandler(st, it, 1)) }
                }
            }
            Unit
        }
        1 -> {
            (owner.host as VideoDetailActivity).presenter.refresh()
            Unit
        }
        // These two kinds return the state holder's value instead of Unit.
        2 -> owner.stateHolder.isEnabled()
        3 -> owner.stateHolder.isReady()
        4 -> {
            val st = (owner.host as VideoDetailActivity).getSourceState()
            val video = st.videoInfo
            if (video != null) {
                val heightPx = st.detailRepository()
                if (heightPx != null) {
                    st.dismissDialog()
                    val context = st.context
                    // A height of zero or less opens nothing, and st.dialog becomes null below.
                    val dialog = if (heightPx <= 0) {
                        null
                    } else {
                        val binding = PanelDetailSynopsisBinding.inflate(LayoutInflater.from(context))
                        BottomSheetDialog(context, R.style.DetailPanelDialog).also { sheet ->
                            sheet.setContentView(binding.root)
                            applySystemBarInsets(binding.synopsisPanelRoot)
                            // A dim amount of zero leaves the screen behind the sheet undimmed.
                            sheet.window?.setDimAmount(0f)
                            sheet.setOnShowListener(BottomSheetShowListener(sheet, heightPx, true))
                            binding.synopsisPanelTitle.text = video.title
                            // Fall back to the blurb when there is no full synopsis.
                            binding.synopsisPanelContent.text = video.content.ifEmpty { video.blurb }
                            // Only non-empty fields add a line. A director and a year with no
                            // actors, region or genre give two lines joined by one newline.
                            val meta = buildList {
                                if (video.director.isNotEmpty()) {
                                    add(context.getString(R.string.video_detail_synopsis_director, video.director))
                                }
                                if (video.actors.isNotEmpty()) {
                                    add(context.getString(R.string.video_detail_synopsis_actors, video.actors))
                                }
                                if (video.year.isNotEmpty()) {
                                    add(context.getString(R.string.video_detail_synopsis_year, video.year))
                                }
                                if (video.region.isNotEmpty()) {
                                    add(context.getString(R.string.video_detail_synopsis_region, video.region))
                                }
                                if (video.genre.isNotEmpty()) {
                                    add(context.getString(R.string.video_detail_synopsis_genre, video.genre))
                                }
                            }.joinToString("\n")
                            // With no field set, meta is the empty string and the view is hidden.
                            binding.synopsisPanelMeta.visibility = if (meta.isNotEmpty()) View.VISIBLE else View.GONE
                            binding.synopsisPanelMeta.text = meta
                            binding.synopsisPanelClose.setOnClickListener(DialogDismissClickListener(sheet, 2))
                            sheet.show()
                        }
                    }
                    st.dialog = dialog?.also { it.setOnDismissListener(DismissHandler(st, it, 1)) }
                }
            }
            Unit
        }
        5 -> {
            val st = (owner.host as VideoDetailActivity).getSourceState()
            val video = st.videoInfo
            if (video != null) {
                val heightPx = st.detailRepository()
                if (heightPx != null) {
                    st.dismissDialog()
                    val videoId = video.videoId
                    val coverUrl = video.coverUrl
                    val state = st.episodeListener()
                    val score = video.score
                    val popup = if (heightPx <= 0) {
                        null
                    } else {
                        ReviewPanel(
                            st.context, heightPx, st.navigator, coverUrl, score, st.shareTarget,
                        ).also {
                            // The presenter is attached to its panel before open gets the video
                            // id, the episode state and the share target, and only then does the
                            // dialog show.
                            val controller = it.presenter
                            controller.attach(it)
                            controller.open(videoId.toLong(), state, st.shareTarget)
                            it.dialog.show()
                        }
                    }
                    // This branch also keeps the panel in st.popup. It sets st.dialog only when a
                    // panel was built, so a non-positive height leaves st.dialog as it was, with
                    // its dialog already dismissed.
                    if (popup != null) {
                        st.popup = popup
                        val dialog = popup.dialog
                        dialog.setOnDismissListener(DismissHandler(st, dialog, 1))
                        st.dialog = dialog
                    }
                }
            }
            Unit
        }
        else -> {
            val st = (owner.host as VideoDetailActivity).getSourceState()
            val video = st.videoInfo
            if (video != null) {
                val heightPx = st.detailRepository()
                if (heightPx != null) {
                    st.dismissDialog()
                    val videoId = video.videoId
                    val title = video.title
                    val scope = st.heatScope
                    val repository = st.heatRepository
                    val panel = if (heightPx <= 0) {
                        null
                    } else {
                        HeatPanel(
                            st.context, videoId.toLong(), title, heightPx,
                            scope, repository,
                        ).also { heat ->
                            heat.dialog.show()
                            // Any job already held in loadJob is cancelled, and the trend load is
                            // then launched in st.heatScope with its job kept on the panel.
                            heat.loadJob?.cancel()
                            heat.loadJob = scope.launch { HeatTrendLoader(heat).load() }
                        }
                    }
                    // When no panel was built, null is stored.
                    st.dialog = panel?.dialog?.also { it.setOnDismissListener(DismissHandler(st, it, 1)) }
                }
            }
            Unit
        }
    }
}
