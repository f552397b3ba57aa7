package helpers

import com.pelrarix.bwandroidvideo.externalsource.title.TitleSourceDto

/**
 * The source as the history upload sends it, under the same keys the server's JSON uses; fields
 * that are null are left out.
 */
fun TitleSourceDto.toSourceParams(): Map<String, Any> = buildMap {
    kind?.let { put("kind", it) }
    vodId?.let { put("vod_id", it) }
    ruleId?.let { put("rule_id", it) }
    url?.let { put("url", it) }
}
