/*
 * Builds an EpisodeTicket by laying a ticket-service response over the episode's own
 * PlaySourceModel, field by field. It keeps no state and calls nothing besides the constructors.
 */
package app.mapper

import com.pelrarix.bwandroidvideo.core.model.videodetail.EpisodeTicket
import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel
import com.pelrarix.bwandroidvideo.data.dto.videodetail.EpisodeTicketDto

/** 播放票服务的 DTO → 领域模型的纯映射。 */
internal object EpisodeTicketMapper {

    /**
     * 用票服务响应生成 [EpisodeTicket]：票里给了的字段覆盖，没给的沿用 [base]。
     *
     * @param base 剧集自带的原始解析参数（票服务没给的字段沿用它）。
     */
    fun toEpisodeTicket(
        dto: EpisodeTicketDto,
        base: PlaySourceModel,
    ): EpisodeTicket {
        // Each non-null DTO field replaces the base value, and each null keeps it. The enable flag
        // arrives as text: "1" gives true, any other non-null text such as "0" or "true" gives
        // false, and null keeps the base flag. The final positional argument is always an empty
        // list, taken from neither base nor the DTO.
        val resolved = PlaySourceModel(
            name = dto.name ?: base.name,
            code = dto.code ?: base.code,
            parseApi = dto.parseApi ?: base.parseApi,
            parseSecret = dto.parseSecret ?: base.parseSecret,
            subtitleField = dto.subtitleField ?: base.subtitleField,
            // 票里的该字段为字符串，"1" 表示启用。
            parseAfterConfigEnable = dto.parseAfterConfigEnable?.let { it == "1" } ?: base.parseAfterConfigEnable,
            parseKey = dto.parseKey ?: base.parseKey,
            extraParseApi = dto.extraParseApi ?: base.extraParseApi,
            userAgent = dto.userAgent ?: base.userAgent,
            headers = dto.headers ?: base.headers,
            linkFeatures = dto.linkFeatures ?: base.linkFeatures,
            unLinkFeatures = dto.unLinkFeatures ?: base.unLinkFeatures,
            parseAfterConfigFeatures = dto.parseAfterConfigFeatures ?: base.parseAfterConfigFeatures,
            parseAfterConfigUserAgent = dto.parseAfterConfigUserAgent ?: base.parseAfterConfigUserAgent,
            parseAfterConfigHeaders = dto.parseAfterConfigHeaders ?: base.parseAfterConfigHeaders,
            emptyList(),
        )
        // URL and expiry come straight from the DTO; base supplies neither.
        return EpisodeTicket(
            playUrl = dto.url,
            source = resolved,
            expiresInSeconds = dto.expiresIn,
        )
    }

}
