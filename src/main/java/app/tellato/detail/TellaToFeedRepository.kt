/*
 * Fetches one page of a series from the API on the IO dispatcher and turns each returned DTO into
 * a feed item. Each item gets a one-based episode number, an id built from its series and episode,
 * localized episode text, a category with tags, and an episode total. EpisodeFeedUseCase decodes
 * that id scheme to find its starting item. Failures reach the caller as a failed Result rather
 * than an exception.
 */
package app.tellato.detail

import android.content.Context
import app.di.ServiceProvider
import app.dispatch2.MultiTypeHandler
import app.mapper.Classification
import app.util3.AppUtils
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToPage
import com.pelrarix.bwandroidvideo.core.network.ApiService
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Short-drama feed/series remote data source. Failures are returned as a failed [Result].
 */
class TellaToFeedRepository @Inject constructor(
    private val api: ApiService,
    mock: ServiceProvider,
    @ApplicationContext private val context: Context
) {

    /** Fetches a single episode feed page beginning at [EpisodeFeedRequest.startEpisode]. */
    @JvmName("fetchSeries")
    suspend fun fetchSeries(request: EpisodeFeedRequest): Result<TellaToPage> = withContext(Dispatchers.IO) {
        // Starting episodes below 1 are raised to 1, and this value also seeds the positional
        // fallback for episode numbers.
        val startEpisode = request.startEpisode.coerceAtLeast(1)
        val fallbackIndex = startEpisode
        // Page requests go to the API for the given series, twenty items at a time.
        MultiTypeHandler(
            fetchSeries = { episode, cursor -> api.tellaToSeries(request.vodId, episode, cursor, 20) }
        ).fetchTellaToSeries(startEpisode = startEpisode, cursor = request.cursor).map { page ->
            TellaToPage(
                items = page.items.mapIndexed { index, dto ->
                    val base = AppUtils.toTellaToItem(dto)
                    val vodInfo = dto.vodInfo
                    val selected = base.playSource
                    // One-based position of the item's play URL within its selected source's
                    // episodes, or null when the URL is not listed there.
                    val sourceIndex = selected?.let { source ->
                        source.episodes?.indexOfFirst { episode -> episode.playUrl == base.playUrl }
                            ?.takeIf { it >= 0 }
                            ?.plus(1)
                    }
                    // The first positive value wins; with start episode 5, the third item on the
                    // page falls back to episode 7.
                    val episodeIndex = dto.episodeIndex?.takeIf { it > 0 }
                        ?: vodInfo.episodeIndex?.takeIf { it > 0 }
                        ?: sourceIndex
                        ?: (fallbackIndex + index).coerceAtLeast(1)
                    // Category is the trimmed type name, or else the first vod class; the other classes become tags.
                    val typeName = vodInfo.typeName.orEmpty()
                    val vodClass = vodInfo.vodClass.orEmpty()
                    val classes = AppUtils.splitCommaList(vodClass)
                    val category = typeName.trim().ifEmpty { classes.firstOrNull().orEmpty() }
                    // Classes equal to the category are left out of the tags.
                    val classification = Classification(category, ArrayList(classes.filter { it != category }))
                    // The id packs seriesId * 10000 + episodeIndex; the total comes from a
                    // positive DTO or vod count, else the source's episode count, else 0.
                    base.copy(
                        id = base.seriesId * 10_000L + episodeIndex,
                        episodeText = context.getString(R.string.home_episode, episodeIndex),
                        tags = classification.tags.filterIsInstance<String>(),
                        categoryName = classification.category,
                        episodeTotal = (dto.episodeTotal ?: vodInfo.episodeTotal)
                            ?.takeIf { it > 0 }
                            ?: base.playSource?.episodes?.size
                            ?: 0
                    )
                },
                nextCursor = page.nextCursor,
                hasMore = page.hasMore
            )
        }
    }

}
