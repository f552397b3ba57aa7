/*
 * Turns a stored download entity into a Target to fetch. With no parseSource, it reuses the
 * entity's remote URL and its stored header lines. A "rule:" prefix passes the session id and URL
 * to the injected rule resolver. Any other text is decoded as a source snapshot and resolved
 * through the PlayResolver from the factory. resolveWithRetry wraps a download block so that a
 * failure after remote resolution gets one fresh resolution and one more attempt.
 */
package app.download2

import app.episode.PlayResolver
import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel
import com.pelrarix.bwandroidvideo.core.storage.db.DownloadEntity
import com.pelrarix.bwandroidvideo.data.repository.download.`DownloadParseSourceCodec$Snapshot`
import java.io.IOException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.isActive

/**
 * 解析下载任务对应的最终可下载源。持久化的 parseSource 可为 rule:规则会话 ID 或 PlaySourceModel
 * 快照 JSON；为空时直接使用任务自身的地址与请求头。支持单次重试。
 */
internal class DownloadSourceResolver(
    private val resolverFactory: () -> Any?,
    private val ruleResolver: suspend (String, String) -> Target,
) {

    suspend fun resolveSource(entity: DownloadEntity): Target {
        val parseSource = entity.parseSource
        val updateUrl = entity.remoteUrl

        if (parseSource == null) {
            // 请求头按 "Key: Value" 逐行保存
            val rawHeaders = entity.headers
            // Each line splits at its first colon, so "X-Token: a:b" gives key X-Token and value
            // a:b; lines without a colon or with an empty key are dropped, and a repeated key
            // keeps its last value.
            val headers: Map<String, String> = if (!rawHeaders.isNullOrEmpty()) {
                val map = LinkedHashMap<String, String>()
                for (line in rawHeaders.split("\n")) {
                    val trimmed = line.trim()
                    if (trimmed.isEmpty()) continue
                    val colon = trimmed.indexOf(':')
                    if (colon >= 0) {
                        val key = trimmed.substring(0, colon).trim()
                        val value = trimmed.substring(colon + 1).trim()
                        if (key.isNotEmpty()) {
                            map[key] = value
                        }
                    }
                }
                map
            } else {
                emptyMap()
            }
            return Target(updateUrl, headers)
        }

        // 规则会话源
        val ruleSessionId = parseSource
            .takeIf { it.startsWith("rule:") }
            ?.removePrefix("rule:")
            ?.takeIf { it.isNotEmpty() }
        // Only a non-empty id after the "rule:" prefix takes this path; a bare "rule:" falls
        // through to snapshot decoding.
        if (ruleSessionId != null) {
            return ruleResolver(ruleSessionId, updateUrl)
        }

        // PlaySourceModel 快照 JSON
        var model: PlaySourceModel? = null
        if (!parseSource.isBlank()) {
            // Any decoding failure, or a null result, leaves model null.
            val snapshot = runCatching {
                AnnouncementEvent.snapshotAdapter.fromJson(parseSource) as `DownloadParseSourceCodec$Snapshot`?
            }.getOrNull()
            if (snapshot != null) {
                model = PlaySourceModel(
                    snapshot.name,
                    snapshot.code,
                    snapshot.parseApi,
                    snapshot.parseSecret,
                    snapshot.subtitleField,
                    snapshot.parseAfterConfigEnable,
                    snapshot.parseKey,
                    snapshot.extraParseApi,
                    snapshot.userAgent,
                    snapshot.headers,
                    snapshot.linkFeatures,
                    snapshot.unLinkFeatures,
                    snapshot.parseAfterConfigFeatures,
                    snapshot.parseAfterConfigUserAgent,
                    snapshot.parseAfterConfigHeaders,
                    emptyList(),
                )
            }
        }
        // A blank or undecodable parseSource ends here as an IOException.
        if (model == null) {
            throw IOException("parse source corrupted")
        }

        // Resolution failures surface as exceptions through getOrThrow.
        val resolved = (resolverFactory.invoke() as PlayResolver)
            .resolve(model, updateUrl)
            .getOrThrow()
        return Target(resolved.url, resolved.headers)
    }

    suspend fun <T> resolveWithRetry(entity: DownloadEntity, block: suspend (Target) -> T): T {
        // Resolution happens outside the try, so a failure here is not retried.
        val target = resolveSource(entity)
        return try {
            block(target)
        } catch (primary: CancellationException) {
            throw primary
        } catch (primary: Throwable) {
            // 只有有 parseSource 时才有远程解析结果可重试
            if (entity.parseSource == null || !coroutineContext.isActive) {
                // Without parseSource the target is fixed, so a retry would repeat the same
                // request; an inactive coroutine also stops here.
                throw primary
            }
            // Performs one fresh resolution and one more attempt; any failure from it propagates
            // unchanged.
            block(resolveSource(entity))
        }
    }
}
