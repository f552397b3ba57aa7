package app.tellato

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import analytics.UmengTracker
import ui.discover.BannerPreviewController
import app.deeplink2.DeepLinkHandler
import app.detail2.DetailTabPage
import app.filter3.ReviewPresenter
import app.h5.deferred.WebViewHost
import app.playback.PrefetchManager
import app.player4.SourceKind
import app.playback.error.ErrorCodes
import app.playback.error.ErrorMessages
import app.playback.error.FailureItem
import app.playback.error.PlaybackFailedEvent
import app.preferences.LoopMode
import app.preferences.SeekState
import app.security.IntegrityChecker
import app.tellato.detail2.IndexedPlan
import app.tellato.detail2.ProgressAction
import app.tellato.detail2.RebuildPlan
import app.tellato.detail2.TellaToDetailController
import player.sleeptimer.AfterCurrentOption
import app.suspend2.DanmakuSourceRepository
import app.banner.preview.BannerPreviewController as ShortDramaPreloader2
import android.util.Log
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem
import com.pelrarix.bwandroidvideo.core.security.playauth.PlayAuthNative
import com.pelrarix.bwandroidvideo.data.dto.playerror.PlayFailureItemDto
import com.pelrarix.bwandroidvideo.ui.feature.jalriza.JalriZaFragment
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.PlaylistDetailActivity
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.PlaylistSquareActivity
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.PlaylistSquareTabFragment
import com.pelrarix.bwandroidvideo.ui.feature.playlistsquare.ThemePlaylistAllActivity
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.VideoDetailActivity
import files.BannerPreviewFailureOutcome
import files.CacheTrigger
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.auth.ticket.TicketExchangeException as PlayTicketException
import videodetail.VideoDetailLauncher
import java.io.File

/**
 * Kind 12 of [CallbackAdapter]'s R8 merge: the video detail page's playback-failure report (the
 * error log record, the play report and the failure queue).
 */
class CallbackAdapterScreens(
    arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        12 -> with(receiver as VideoDetailActivity) {
            val stage = p1 as String
            val e = p2 as Throwable
            val msg = ErrorMessages.describe(e)
            var kind = "ticket"
            // 票券失败时附带安全诊断信息
            val flags = if (stage == "ticket") {
                val diagnostics = securityDiagnostics
                buildList {
                    // A failing cast or call leaves the risk entry out. A hex value of "0" means
                    // no flags.
                    runCatching { Integer.toHexString((diagnostics.deviceIntegrity as IntegrityChecker).getIntegrityFlags()) }
                        .getOrNull()
                        ?.takeUnless { it.isEmpty() || it == "0" }
                        ?.let { add("risk=$it") }
                    val injection = try {
                        if (PlayAuthNative.available) {
                            // The native hit list is preferred, and an empty native result falls
                            // back to the Kotlin check.
                            PlayAuthNative.nativeInjectionHit().ifEmpty { IntegrityChecker.findSuspiciousMapLine() }
                        } else {
                            IntegrityChecker.findSuspiciousMapLine()
                        }
                    } catch (t: Throwable) {
                        ""
                    }
                    injection?.takeUnless { it.isBlank() }?.let { add("inj=$it") }
                    runCatching { diagnostics.handshakeClient.lastError }
                        .getOrNull()
                        ?.takeUnless { it.isBlank() }
                        ?.let { add("hs=$it") }
                }.joinToString(" ")
            } else {
                ""
            }
            // For example, "msg · risk=… hs=…". Without diagnostics the plain message is kept.
            val fullMsg = if (!flags.isBlank()) "$msg · $flags" else msg
            val errorLog = playStatsReporter
            val record = buildPlaybackErrorRecord(playerController.currentKernel, "show_error").copy(stage = stage, detail = fullMsg)
            errorLog.scope.launch { errorLog.addRecord(record) }
            // Parse failures go to the play-report session, which is started and finished at once,
            // then marked failed with zero retries. The event is dispatched only when a listener
            // is set.
            if (stage == "parse") {
                val report = playReport()
                val vodId = videoId.toInt()
                val episodeIndex = episodeList.episodeIndex
                val source = playbackReporter.sourceName
                val session = report.session
                session.start(vodId, episodeIndex, source, null)
                session.finish()
                session.failed = true
                session.retryCount = 0
                session.errorMessage = msg
                if (session.listener != null) {
                    session.emit(PlaybackFailedEvent, "")
                }
            } else {
                // Stages other than "ticket" and "parse" are only saved to the error log and never
                // enqueued.
                val failure = if (stage == "ticket") {
                    val ticketError = e as? PlayTicketException
                    // Non-ticket exceptions report code 0.
                    val code = ticketError?.code ?: 0
                    val reason = ticketError?.message
                    val diagnostics = securityDiagnostics
                    val handshake = runCatching { diagnostics.handshakeClient.lastError }
                        .getOrNull()
                        ?.takeUnless { it.isBlank() }
                    // Among security codes, only 4601 with a non-blank handshake failure is
                    // reported. Other security codes are dropped.
                    if (code in ErrorCodes.securityCodes) {
                        if (code == 4601 && handshake != null && !handshake.isBlank()) {
                            // Message and detail are capped at 255 and 1024 characters.
                            FailureItem("handshake", 0, handshake.take(255), flags.take(1024))
                        } else {
                            null
                        }
                    } else {
                        // A reason containing "授权" reports as "license" instead of "ticket".
                        if (reason != null && reason.contains("授权")) kind = "license"
                        val text = reason?.takeUnless { it.isBlank() } ?: "起播前失败"
                        FailureItem(kind, code, text.take(255), flags.take(1024))
                    }
                } else {
                    null
                }
                if (failure != null) {
                    val reporter = playEventReporter
                    reporter.enqueue(
                        PlayFailureItemDto(
                            failure.kind, failure.code, failure.message,
                            videoId.toInt(), episodeList.episodeIndex, failure.detail,
                        )
                    )
                }
            }
            Unit
        }
        else -> throw NoWhenBranchMatchedException()
    }
}
