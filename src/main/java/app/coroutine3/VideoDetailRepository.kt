/*
 * Loads a video's detail page, heat trend, title style, recommendations and playback links from a
 * numeric vod id. Each id is looked up in the rule registry and handed to a rule script engine or
 * the title API. loadDetailPage fetches the raw detail from the item's rule, caches a
 * recommendation basis and registers a title context. loadHeatTrend, loadTitleStyle, loadRecommend
 * and findTitle later read these, falling back to the registry item's title. Calls that need an
 * engine run sources.prepareEngine first.
 */
package app.coroutine3

import app.cache.remote.RuleScriptEngine
import app.log.RuleException
import app.log.RuleRegistry
import app.mapper.VideoDetailMapper
import app.net.ServerErrorException
import app.network.client.toPlayerSkinConfig
import app.network.client.trimToNull
import app.rules.RuleSyncManager
import app.search.SearchSourceManager
import app.search2.RuleSource
import app.search2.TitleContextCache
import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailStyle
import com.pelrarix.bwandroidvideo.core.model.videodetail.RecommendPage
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoDetailPageData
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoHeatTrend
import com.pelrarix.bwandroidvideo.externalsource.engine.RuleResolvedPlay
import com.pelrarix.bwandroidvideo.externalsource.title.TitleApi

import java.util.concurrent.ConcurrentHashMap

import javax.inject.Inject

class VideoDetailRepository @Inject constructor(
    private val registry: RuleRegistry,
    private val sources: SearchSourceManager,
    private val titleApi: TitleApi,
    private val contexts: TitleContextCache,
    private val layouts: DetailTitleUpdater,
    private val ruleMode: RuleSyncManager
) {
    /**
     * Filled only by loadDetailPage and read only by loadRecommend; a later detail load overwrites
     * the entry, and nothing here removes entries.
     */
    private val infoCache = ConcurrentHashMap<Int, RecommendBasis>()

    /**
     * runCatching turns every throw into a failed Result, including a missing item or rule, a
     * failed fetch and coroutine cancellation.
     */
    suspend fun loadDetailPage(vodId: Int): Result<VideoDetailPageData> = runCatching {
        sources.prepareEngine()
        val found = registry.getItem(vodId) ?: throw ServerErrorException("内容暂时无法打开")
        val engine = registry.getRule(found.ruleId) ?: throw RuleException()
        // If the rule is not a RuleScriptEngine, the cast throws ClassCastException, which also
        // ends as a failed Result.
        val raw = (engine as RuleScriptEngine).getDetail(found.item.href)
        // An empty category is stored as null, so loadRecommend then sends no category.
        infoCache[vodId] = RecommendBasis(found.item.title, raw.category.ifEmpty { null }, VideoDetailParser.normalizeTags(raw.vodType))
        contexts.put(vodId, found.item.title, found.item.pic, RuleSource(found.ruleId, found.item.href))
        val config = ruleMode.currentState()
        // When there is no sync state, self score is hidden.
        val showSelfScore = config != null && config.selfScore
        val page = VideoDetailParser.buildVideoDetail(vodId, found.item, raw, showSelfScore)
        val layout = layouts.applyTabTitles(found.item.title, found.item.category)
        // Only detailLayout is replaced on the parsed page.
        page.copy(detailLayout = layout)
    }

    suspend fun loadHeatTrend(vodId: Int, days: Int): Result<VideoHeatTrend> = runCatching {
        val title = contexts.getById(vodId)?.title
            ?: registry.getItem(vodId)?.item?.title
        // A missing or blank title fails instead of querying the API.
        val keyword = title.trimToNull() ?: throw ServerErrorException("暂无热度数据")
        val response = titleApi.heatTrend(keyword, days)
        // Data is used only from a successful response; otherwise the server message, or a fixed
        // text, becomes the error.
        val dto = if (response.isSuccess) response.data else null
        VideoDetailMapper.toHeatTrend(dto ?: throw ServerErrorException(response.msg ?: "heat trend failed"))
    }

    /**
     * Every failure, including an exception from the API call, yields null rather than an error.
     */
    suspend fun loadTitleStyle(vodId: Int): DetailStyle? {
        val title = contexts.getById(vodId)?.title
            ?: registry.getItem(vodId)?.item?.title
        val keyword = title.trimToNull() ?: return null
        val body = runCatching { titleApi.titleStyle(keyword) }.getOrNull() ?: return null
        if (!body.isSuccess) return null
        val dto = body.data ?: return null
        return DetailStyle(VideoDetailMapper.toThemeConfig(dto.theme), toPlayerSkinConfig(dto.playerSkin))
    }

    suspend fun loadRecommend(vodId: Int, page: Int): Result<RecommendPage> = runCatching {
        val basis = infoCache[vodId]
            ?: registry.getItem(vodId)?.item?.title?.let { RecommendBasis(it, null, null) }
        // No usable title gives an empty list, false and the requested page number, without any
        // network call.
        val keyword = basis?.title.trimToNull() ?: return@runCatching RecommendPage(emptyList(), false, page)
        // Each page asks for 12 items.
        val response = titleApi.recommend(keyword, basis?.category, basis?.type, page, 12)
        val dto = if (response.isSuccess) response.data else null
        VideoDetailMapper.toRecommendPage(dto ?: throw ServerErrorException(response.msg ?: "recommend failed"))
    }

    suspend fun resolvePlay(vodId: Int, href: String): Result<RuleResolvedPlay> = runCatching {
        sources.prepareEngine()
        val engine = registry.getRuleForItem(vodId) ?: throw RuleException()
        (engine as RuleScriptEngine).resolve(href)
    }

    suspend fun resolvePlayUrl(ruleId: String, href: String): Result<RuleResolvedPlay> = runCatching {
        sources.prepareEngine()
        // A rule id that is not loaded fails with a message instead of a bare RuleException.
        val engine = registry.getRule(ruleId) ?: throw RuleException("规则未装载,无法解析下载地址")
        (engine as RuleScriptEngine).resolve(href)
    }

    suspend fun findTitle(vodId: Int): String? {
        // Only negative ids are looked up, and only when no rule is loaded for them
        if (vodId >= 0) return null
        sources.prepareEngine()
        // A loaded rule for the id means null is returned.
        if (registry.getRuleForItem(vodId) != null) return null
        // The cached context title is preferred over the registry item's title.
        return contexts.getById(vodId)?.title ?: registry.getItem(vodId)?.item?.title
    }
}
