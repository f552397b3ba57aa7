/*
 * Routes payloads from the video detail screen to one fixed behaviour per handler instance, chosen
 * by the action code given at construction. Each branch casts the payload to the type that
 * behaviour expects. It then works on the shared activity's helpers, player controller, view
 * binding or presenter. Actions 4 and 5 work as a pair: one posts work onto the player view's
 * queue and the other removes pending work from it. Only action 11 returns a value; every other
 * branch falls through to return Unit.
 */
package videodetail

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.VideoDetailActivity
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import app.player.kernel.SpeedRange
import app.playback.Episode
import app.player.PlayerState
import app.callback.DetailTitleSearchRow
import app.common.helpers.ToastHelper as Toaster

/**
 * Handles one kind of payload coming from the video detail screen; [action] selects which.
 * Action 11 returns the resolved episode (or null), all others return Unit.
 */
class DetailActionHandler(
    private val activity: VideoDetailActivity,
    private val action: Int,
) : (Any?) -> Any? {
    /**
     * The action is fixed per instance, so one handler always performs the same branch; a payload
     * of a type other than the one that branch expects makes its cast throw.
     */
    override fun invoke(payload: Any?): Any? {
        when (action) {
            0 -> {
                activity.shareHelper.roomNumber = payload as String
            }
            1 -> {
                activity.applyProgressSkin(payload as Boolean)
            }
            2 -> {
                val uiInteractionType = payload as String
                val activityHelpers = activity.videoId
                // Reporting is skipped for a video id of zero or below, but the end-time step that
                // follows still runs.
                if (activityHelpers > 0L) {
                    activity.playbackDiagnostics.reportInteraction(
                        activityHelpers.toInt(),
                        activity.episodeList.episodeIndex,
                        activity.currentSourceCode(),
                        uiInteractionType
                    )
                }
                val playbackController = activity.playbackSession
                val currentState = playbackController.playerState

                val sActivity = currentState.startTime
                // The end time is stamped only when a start exists and no end has been recorded
                // yet, so the first interaction after a start sets it and later ones leave it
                // unchanged.
                if (sActivity != null) {
                    val endTime = currentState.endTime
                    if (endTime == null) {
                        currentState.endTime = currentState.clock()
                    }
                }
            }
            3 -> {
                val label = activity.getString((payload as SpeedRange).titleRes)
                val message = activity.getString(R.string.speed_long_press_title, label)
                // The toast shows an inflated custom view whose text is the speed label formatted
                // into the long-press title string.
                val view = LayoutInflater.from(activity).inflate(R.layout.view_no_wifi_toast, null, false)
                view.findViewById<TextView>(R.id.toast_text).text = message
                val bottomMarginPx = activity.resources.getDimensionPixelOffset(R.dimen.spacing_xxl)
                val toast = Toast(activity.applicationContext)
                toast.view = view
                Toaster.show(toast, 0, 81, 0, bottomMarginPx)
            }
            4 -> {
                val block = payload as Function0<Unit>
                // The block is wrapped so it can run on the player view's message queue; action 5
                // can cancel this post only if it is given the same Runnable object posted here.
                activity.binding.player.post(Function0Runnable(block, 0))
            }
            5 -> {
                activity.binding.player.removeCallbacks(payload as Runnable)
            }
            6 -> {
                val it = payload as DetailTitleSearchRow
                VideoDetailLauncher.launch(activity, it.id, it.isTellaTo)
                // The current screen is finished right after the launch call for the selected
                // row's id and flag.
                activity.finish()
            }
            7 -> {
                val st = payload as PlayerState
                when (st) {
                    PlayerState.Normal,
                    PlayerState.Playing,
                    PlayerState.Paused,
                    PlayerState.Preparing,
                    PlayerState.Buffering,
                    PlayerState.Completed,
                    PlayerState.Error,
                    PlayerState.Idle,
                    -> {
                        activity.videoId
                        PlayerFactory.getPlayManager()
                    }
                }
            }
            8 -> {
                activity.playerController.controller.player.playAt(payload as Int)
            }
            9 -> {
                // When the duration is positive, the target is clamped between zero and the
                // duration. Position 5000 with payload -8000 gives 0. Position 18000 with payload
                // 5000 against a 20000 duration gives 20000.
                val country = activity.playerController.controller.player
                val time = country.getPositionMs()
                val s = activity.playerController.controller.player
                val slot = s.getDurationMs()
                val player = activity.playerController.controller.player
                // The payload is a millisecond offset from the current position. With position
                // 5000 and payload 10000, the target is 15000. When the duration is not positive,
                // the third argument is the target itself, floored at zero.
                player.seekTo((time + payload as Long).coerceIn(0L, if (slot > 0L) slot else maxOf(0L, time + payload)))
            }
            10 -> {
                // True shows the tab pager; false sets it to GONE, so it takes no layout space.
                activity.binding.tabPager.visibility = if (payload as Boolean) View.VISIBLE else View.GONE
            }
            11 -> {
                val position = payload as Int
                val episodeTarget = activity.presenter.selectedSource
                // A source index or episode position outside its list yields null instead of
                // throwing; with two sources and a selected index of 3, the result is null.
                val sourceModel = activity.playSources.getOrNull(episodeTarget)
                val targetEpisode = if (sourceModel != null) {
                    sourceModel.episodes.getOrNull(position)?.let {
                        // The episode carries its list position, its play URL, its owning source
                        // and that source's index.
                        Episode(
                            position,
                            it.playUrl,
                            sourceModel,
                            episodeTarget
                        )
                    }
                } else null
                return targetEpisode
            }
            12 -> {
                activity.panelHost.showDialog(payload as Dialog)
            }
            else -> {
                // Any action code outside 0 through 12 lands here and treats the payload as an
                // on/off flag, shown as a text popup on the player.
                val enabled = payload as Boolean
                val messageRes = if (enabled) R.string.watch_room_toggle_on else R.string.watch_room_toggle_off
                activity.playerController.controller.player.showTextPopup(activity.getString(messageRes))
            }
        }
        return Unit
    }
}
