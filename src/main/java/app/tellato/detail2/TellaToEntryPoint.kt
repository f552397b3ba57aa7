/*
 * Exposes application-component bindings to code that Hilt does not inject. Callers fetch this
 * interface from the application context through Hilt's entry-point lookup, then call one accessor
 * per dependency. Because the interface is installed in SingletonComponent, each accessor can
 * return only bindings visible to that component, and a missing binding fails the build rather
 * than the call.
 */
package app.tellato.detail2

import app.danmaku.repository.ThirdDanmakuRepository
import app.datastore.UserPrefsStore
import app.episode.PlayResolver
import app.history.sync.HistoryManager
import app.player.kernel.KernelPreferences
import app.player.kernel.KernelRouter
import app.player2.TellaToSeriesRecommendViewModel
import app.repository.DanmakuRepository
import app.sharepost.SharePosterPresenter
import app.tellato.detail.EpisodeFeedUseCase
import app.tellato.download.TellaToDownloadPresenter
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import app.download.ui.EpisodeDownloadController as DownloadPanelCoordinator
import episode.EpisodeTicketResolver
import player.AudioController

/**
 * Gives the short-drama detail and download panels, which are built outside injection, the
 * singletons they need from the application component.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
internal interface TellaToEntryPoint {
    fun danmakuRepository(): DanmakuRepository
    /**
     * DownloadPanelCoordinator is just this file's import alias for EpisodeDownloadController, so
     * callers receive that class.
     */
    fun downloadPanelCoordinator(): DownloadPanelCoordinator
    fun episodeTicketResolver(): EpisodeTicketResolver
    /**
     * The accessor's name differs from its type; what callers get is the bound HistoryManager.
     */
    fun historyRecordCommitter(): HistoryManager
    fun playbackKernelManager(): KernelRouter
    fun playbackKernelStore(): KernelPreferences
    fun playerPipStore(): AudioController
    fun seriesRecommendPresenter(): TellaToSeriesRecommendViewModel
    fun sessionStore(): UserPrefsStore
    fun sharePosterPresenter(): SharePosterPresenter
    fun tellaToDetailFeedRepository(): EpisodeFeedUseCase
    fun tellaToDownloadPresenter(): TellaToDownloadPresenter
    fun thirdDanmakuRepository(): ThirdDanmakuRepository
    fun videoParseService(): PlayResolver
}
