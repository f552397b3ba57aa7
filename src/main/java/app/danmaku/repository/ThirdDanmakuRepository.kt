/*
 * Builds third-party danmaku for an episode. A config is fetched once and cached behind a mutex.
 * Play sources then come from one of three places: URLs unpacked from local rule content, the
 * local list alone, or, for ticketed episodes in client mode, server-listed sources placed ahead
 * of the local ones. loadDanmaku runs these steps in order, then sends each source to the matching
 * APIs and parses their answers into items.
 */
package app.danmaku.repository

import android.util.Log
import app.fetch.FetchWrapper
import app.mock.MockDataSource
import com.pelrarix.bwandroidvideo.core.model.danmaku.ThirdDanmakuEpisodeSources
import com.pelrarix.bwandroidvideo.core.model.danmaku.ThirdDanmakuPlaySource
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuItemDto
import com.pelrarix.bwandroidvideo.data.dto.danmaku.ThirdDanmakuApiDto
import com.pelrarix.bwandroidvideo.data.dto.danmaku.ThirdDanmakuConfigDto
import com.pelrarix.bwandroidvideo.data.dto.danmaku.ThirdDanmakuSourceDto
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.charset.CodingErrorAction
import javax.inject.Inject
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 第三方弹幕 · 数据仓库
 *
 * - fetchConfig：拉取 third-config，成功后缓存在内存中
 * - resolvePlaySources：非 client 模式用本地 sources；client 模式拉取第三方源并叠加在本地源之前
 */
class ThirdDanmakuRepository @Inject constructor(
    mock: MockDataSource,
    private val api: ApiService,
    fetcher: DanmakuFetcher,
) {

    @Volatile private var cachedConfig: ThirdDanmakuConfigDto? = null
    private val fetchWrapper = FetchWrapper(fetcher::fetch, 3)
    private val mutex = Mutex()

    suspend fun fetchConfig(): ThirdDanmakuConfigDto? {
        cachedConfig?.let { return it }
        return mutex.withLock {
            // Checked again under the lock so callers queued behind a successful fetch reuse its
            // result instead of requesting again.
            cachedConfig?.let { return@withLock it }
            runCatching {
                val response = api.danmakuThirdConfig()
                val data = if (response.isSuccess) response.data else null
                // A failed response or missing data is logged, not cached, and yields null, so the
                // next call tries again.
                data ?: throw IllegalStateException(response.msg ?: "third-config 请求失败")
            }
                .onSuccess { cachedConfig = it }
                .onFailure { Log.w("ThirdDanmakuRepository", "third-config 拉取失败: ${it.message}") }
                .getOrNull()
        }
    }

    /**
     * 规则内容模式：从本地 sources 的 url 中提取链接，来源统一记为 "*"。
     */
    suspend fun resolvePlaySources(
        dto: ThirdDanmakuConfigDto,
        episodeId: Int,
        sourceId: Int,
        episodeSources: ThirdDanmakuEpisodeSources,
    ): List<ThirdDanmakuPlaySource> {
        // Rule-content mode ignores mode and ticketed; the union of all unpacked URLs is
        // deduplicated.
        if (episodeSources.ruleContent) {
            val urls = episodeSources.local.flatMap { extractUrlsFromRuleContent(it.url) }
            return urls.distinct().map { ThirdDanmakuPlaySource("*", it) }
        }
        if (!episodeSources.ticketed || dto.mode != "client") return episodeSources.local

        // A 3 s timeout, a thrown error or a response without sources all leave thirdList empty,
        // so only local sources are returned.
        val thirdList: List<ThirdDanmakuSourceDto> = withTimeoutOrNull(3_000) {
            runCatching { api.danmakuThirdSources(episodeId, sourceId) }.getOrNull()?.data?.sources
        } ?: emptyList()
        val local = episodeSources.local
        // Seeded with local URLs, so seen.add drops third-party entries repeating a local or
        // earlier URL: local [A] and third [(x,A),(y,B),(z,B)] give [(y,B), A].
        val seen = local.mapTo(LinkedHashSet()) { it.url }
        val thirdNew = thirdList
            .filter { it.from.isNotBlank() && it.url.isNotBlank() }
            .filter { seen.add(it.url) }
            .map { ThirdDanmakuPlaySource(it.from, it.url) }
        return thirdNew + local
    }

    /**
     * Third-party danmaku of one episode: each of its play sources is asked of every API that
     * supports the source's player and domain (the source URL goes into the API URL at "{url}", or
     * at its end). In the answer, [ThirdDanmakuApiDto.idxDmData] names the array (dotted path;
     * empty: the answer itself) whose entries, after [ThirdDanmakuApiDto.skipHead], are arrays with
     * the time in seconds, colour and text at the given indexes. Null without a config.
     */
    suspend fun loadDanmaku(episodeId: Int, sourceId: Int, episodeSources: ThirdDanmakuEpisodeSources): List<DanmakuItemDto>? {
        val config = fetchConfig() ?: return null
        val out = mutableListOf<DanmakuItemDto>()
        for (source in resolvePlaySources(config, episodeId, sourceId, episodeSources)) {
            // An unparsable URL or one without a host gives an empty host, which passes only APIs
            // with no domain list.
            val host = runCatching { java.net.URI(source.url).host }.getOrNull().orEmpty()
            for (api in config.apis.sortedBy { it.sort }) {
                val players = api.supportPlayers.split(',').map { it.trim() }.filter { it.isNotEmpty() }
                val domains = api.supportDomains.split(',').map { it.trim() }.filter { it.isNotEmpty() }
                // Empty support lists mean no restriction; domains match as suffixes, so host
                // v.example.com passes example.com.
                if (source.from != ThirdDanmakuPlaySource.ANY_PLAYER && players.isNotEmpty() && source.from !in players) continue
                if (domains.isNotEmpty() && domains.none { host.endsWith(it) }) continue
                val encoded = java.net.URLEncoder.encode(source.url, "UTF-8")
                val url = if ("{url}" in api.url) api.url.replace("{url}", encoded) else api.url + encoded
                // Up to the wrapper's attempts, all within the config's timeout.
                val body = withTimeoutOrNull(config.timeoutSec * 1000L) {
                    var text: String? = null
                    for (attempt in 1..fetchWrapper.maxAttempts) {
                        // A failed or null fetch moves on to the next attempt and the first text
                        // ends the loop; if every attempt fails or time runs out, this API is
                        // skipped.
                        text = runCatching { fetchWrapper.fetch(url) }.getOrNull() ?: continue
                        break
                    }
                    text
                } ?: continue
                var node: Any? = runCatching { JsonValues.lenientAdapter.fromJson(body) }.getOrNull()
                // Walks the dotted path through nested objects, so "data.list" reads
                // body["data"]["list"]; a missing key or a value that is not an object leaves null
                // and adds nothing.
                for (key in api.idxDmData.split('.').filter { it.isNotEmpty() }) node = (node as? Map<*, *>)?.get(key)
                (node as? List<*>)?.drop(api.skipHead)?.forEach { entry ->
                    val row = entry as? List<*> ?: return@forEach
                    val text = JsonValues.toStringValue(row.getOrNull(api.idxText))
                    val time = JsonValues.toStringValue(row.getOrNull(api.idxTime)).toDoubleOrNull()
                    if (text.isEmpty() || time == null) return@forEach
                    // Keeps the low 24 bits: 16711680 gives #FF0000 and -1 gives #FFFFFF; a
                    // missing or non-integer colour is white.
                    val color = JsonValues.toStringValue(row.getOrNull(api.idxColor)).toLongOrNull()
                        ?.let { String.format("#%06X", it and 0xFFFFFF) } ?: "#FFFFFF"
                    out += DanmakuItemDto(content = text, time = time, color = color)
                }
            }
        }
        return out
    }

    /**
     * Keeps raw itself if it starts with http in any case, plus regex matches from each decoding
     * layer; https%253A%252F%252Fa.com first matches on the third pass, after two decodes.
     */
    private fun extractUrlsFromRuleContent(raw: String): Set<String> {
        val out = mutableSetOf<String>()
        if (raw.isNotEmpty() && raw.lowercase().startsWith("http")) out += raw
        var current = normalizeUrlCandidate(raw)
        // 最多逐层解码 4 次，每层都提取一次链接
        for (pass in 0 until 4) {
            UrlPatterns.urlRegex.findAll(current).forEach { m ->
                if (m.value.isNotEmpty()) out += m.value
            }
            // Skips a fourth decode whose result would never be scanned.
            if (pass == 3) break
            val decoded = if (current.contains('%')) percentDecodeUrl(current) else current
            if (decoded == null || decoded == current) break
            current = normalizeUrlCandidate(decoded)
        }
        return out
    }

    private fun normalizeUrlCandidate(s: String): String = s.replace("\\/", "/")

    /**
     * Non-% characters are copied as their UTF-8 bytes and '+' stays as is. A truncated escape
     * such as a trailing %4, a non-hex one such as %G1, or bytes that are not valid UTF-8 give
     * null.
     */
    private fun percentDecodeUrl(s: String): String? {
        val out = ByteArrayOutputStream()
        var i = 0
        while (i < s.length) {
            val ch = s[i]
            if (ch == '%') {
                // 不完整或非法的百分号转义：放弃解码
                if (i + 2 >= s.length) return null
                val high = Character.digit(s[i + 1], 16)
                val low = Character.digit(s[i + 2], 16)
                if (high < 0 || low < 0) return null
                out.write(high * 16 + low)
                i += 3
            } else {
                // Reads a whole code point so a surrogate pair is encoded together, not as two
                // invalid halves.
                val cp = s.codePointAt(i)
                val chars = Character.toChars(cp)
                out.write(String(chars).toByteArray(Charsets.UTF_8))
                i += Character.charCount(cp)
            }
        }
        // REPORT makes invalid byte sequences throw, and that becomes null, instead of being
        // replaced.
        return runCatching {
            Charsets.UTF_8.newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT)
                .decode(ByteBuffer.wrap(out.toByteArray()))
                .toString()
        }.getOrNull()
    }
}
