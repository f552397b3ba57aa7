/*
 * Runs one fixed action per bound reference: invoke switches on kind, casts the receiver to the
 * type that kind expects and either performs a side effect or returns a value. The actions rebuild
 * the tab host fragment, dismiss dialogs and sheets, list the available video decoders, collect
 * chrome views, report the buffered fraction, leave the player, toggle the episode selection and
 * read timestamps. No state is kept between calls apart from what the receivers hold.
 */
package com.pelrarix.bwandroidvideo

import android.media.MediaCodecList
import android.os.Build
import android.view.View
import app.dispatch.LambdaInvoker
import decoder.VideoMimeTypes as CodecProbe
import decoder.TrackConfig
import app.tellato.comment.CommentDialogFragment
import app.player3.ProbeLog
import app.player2.BottomSheetHelper
import app.playback.ui.PlayerScreenHost
import player.PipLeaveReason as PipEntryMode
import app.tellato.detail2.TellaToDetailChromeController
import app.tellato.detail2.TellaToDetailPanel
import app.tellato.download.TellaToDownloadPresenter
import app.security.Clock
import com.pelrarix.bwandroidvideo.ui.feature.message.MessageListActivity
import com.pelrarix.bwandroidvideo.ui.feature.tabhost.TabHostFragment
import java.util.Locale
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound no-argument function reference; [kind] selects the member that is invoked on the receiver.
 * The kinds whose receivers were rebuilt in another shape stand in [ActionCallbackScreens].
 */
class ActionCallback(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, val kind: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    /**
     * Kinds with no branch of their own, such as 1 or 2, fall into else, so a receiver that is not
     * a MessageListActivity throws ClassCastException there.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val host = receiver as MainActivity
                // Once the activity is finishing or destroyed nothing is touched, but Unit is
                // still returned.
                if (!host.isFinishing && !host.isDestroyed) {
                    val tracker = host.ruleModeStore.repository
                    // trySend does not suspend, and it does not throw when the channel refuses the
                    // element, so a retry signal may be dropped.
                    if (!tracker.syncFinished.isCompleted) {
                        tracker.retryRequests.trySend(Unit)
                    }
                    val transaction = host.supportFragmentManager.beginTransaction()
                    val existing = host.supportFragmentManager.findFragmentByTag("tab_host")
                    // Removing the old tab_host in the same transaction as the add leaves only one
                    // fragment with that tag in the container.
                    if (existing != null) {
                        transaction.remove(existing)
                    }
                    transaction.add(2131362524, TabHostFragment(), "tab_host")
                    // The commit is applied synchronously and goes ahead even after the activity
                    // state has been saved.
                    transaction.commitNowAllowingStateLoss()
                }
                return Unit
            }
            3 -> {
                (receiver as CommentDialogFragment).dismissAllowingStateLoss()
                return Unit
            }
            4 -> {
                receiver as CodecProbe
                val codecs = ArrayList<TrackConfig>()
                val codecList = MediaCodecList(MediaCodecList.REGULAR_CODECS)
                for (codecInfo in codecList.codecInfos) {
                    // Only decoders are listed; encoder entries are skipped.
                    if (codecInfo.isEncoder) {
                        continue
                    }
                    for (type in codecInfo.supportedTypes) {
                        // The lower-cased copy is matched against CodecProbe.mimeTypes with the
                        // root locale, so casing and the device language do not affect the match,
                        // while the original spelling is still used for the capability query.
                        val normalizedType = type.lowercase(Locale.ROOT)
                        if (!CodecProbe.mimeTypes.contains(normalizedType)) {
                            continue
                        }
                        val capabilities = try {
                            codecInfo.getCapabilitiesForType(type)
                        } catch (ex: IllegalArgumentException) {
                            ProbeLog.log(5, "decoder_codec_query_failed", Pair("codec", codecInfo.name), Pair("mime", normalizedType), Pair("error", ex.message))
                            continue
                        }
                        val videoCaps = capabilities.videoCapabilities
                        val decoderName = codecInfo.name
                        val sdk = Build.VERSION.SDK_INT
                        // Below API 29 the alias flag falls back to false, and the hardware and
                        // software-only flags become null, meaning unknown.
                        val isAlias = sdk >= 29 && codecInfo.isAlias
                        val isHardware = if (sdk >= 29) codecInfo.isHardwareAccelerated else null
                        val isSoftwareOnly = if (sdk >= 29) codecInfo.isSoftwareOnly else null
                        val profiles = capabilities.profileLevels
                        // Only the profile of each profile/level pair is kept, and repeated
                        // profiles stay in the list.
                        val profileValues = ArrayList<Int>(profiles.size)
                        for (profile in profiles) {
                            profileValues.add(profile.profile)
                        }
                        codecs.add(TrackConfig(decoderName, normalizedType, isAlias, isHardware, isSoftwareOnly, profileValues.toIntArray(), LambdaInvoker(videoCaps, 22)))
                    }
                }
                // The list has one entry per matching decoder and MIME type pair, so a codec with
                // two listed types appears twice, and it is empty when nothing matches.
                return codecs
            }
            5 -> {
                val controller = receiver as TellaToDetailChromeController
                return listOf<View>(controller.binding.actionBar, controller.titleRow.root, controller.bottomBar.sdDetailEpisodeBar, controller.bottomBar.sdDetailClearScreen, controller.binding.fullscreenEntry)
            }
            6 -> {
                val controller = receiver as TellaToDetailChromeController
                return listOf<View>(controller.binding.actionBar, controller.titleRow.root, controller.bottomBar.sdDetailEpisodeBar, controller.bottomBar.sdDetailClearScreen, controller.binding.fullscreenEntry)
            }
            7 -> {
                val binding = (receiver as TellaToDetailChromeController).binding
                // A player that does not own playback reports 0 without reading the manager.
                if (!binding.player.isPlaybackOwner) {
                    return 0.0f
                }
                // The percentage is clamped before scaling, so 37 gives 0.37 and 150 gives 1.0.
                return binding.player.gsyVideoManager.bufferedPercentage.coerceIn(0, 100) / 100.0f
            }
            14 -> {
                val host = receiver as PlayerScreenHost
                host.playerController.leave(PipEntryMode.MANUAL)
                return Unit
            }
            23 -> return (receiver as TellaToDetailPanel).current()
            24 -> {
                (receiver as BottomSheetHelper).dismiss()
                return Unit
            }
            25 -> {
                (receiver as BottomSheetHelper).dismiss()
                return Unit
            }
            26 -> {
                val host = receiver as TellaToDownloadPresenter
                val allEpisodes = host.idleEpisodeIndices()
                val selected = host.selectionCache.selectedIndices
                // This acts as a select-all toggle: with idle episodes {1,2} and selection {1,2,5}
                // the whole selection is cleared, including 5, while a selection of {1} grows to
                // {1,2}; with no idle episodes the selection is left as it was.
                if (allEpisodes.isNotEmpty() && selected.containsAll(allEpisodes)) {
                    selected.clear()
                } else {
                    selected.addAll(allEpisodes)
                }
                // The episodes are rendered again after every toggle, even when the selection did
                // not change.
                host.renderEpisodes()
                return Unit
            }
            27 -> {
                return (receiver as Clock).now()
            }
            28 -> {
                receiver as MessageListActivity
                // Integer division truncates to whole seconds, so 12,345,678 ms gives 12,345.
                return System.currentTimeMillis() / 1000L
            }
            else -> {
                receiver as MessageListActivity
                return System.currentTimeMillis() / 1000L
            }
        }
    }
}
