/*
 * Turns banner DTOs into BannerItem models: DTOs with a blank image address are skipped, null
 * fields get defaults, URLs go through UrlResolver, colors are parsed and uppercased, numbers are
 * clamped, and the result is ordered by sort.
 */
package app.home3

import com.pelrarix.bwandroidvideo.core.model.BannerCardType
import com.pelrarix.bwandroidvideo.core.model.BannerItem
import com.pelrarix.bwandroidvideo.data.dto.home.BannerDto
import app.ui.HexColorParser
import app.ui.UrlResolver

/** Banner DTO ↔ 运行时模型映射工具。 */
object BannerMapper {


    /** 将 DTO 列表转为 BannerItem 列表，跳过图片地址为空的项，并按 sort 排序。 */
    fun toBannerItems(dtos: List<BannerDto>): List<BannerItem> {
        val result = mutableListOf<BannerItem>()
        for (dto in dtos) {
            // Trimming first makes a null or whitespace-only address empty, so the next line drops
            // that DTO.
            val imageUrl = dto.imageUrl?.trim().orEmpty()
            if (imageUrl.isEmpty()) continue
            // Kept in a variable because it also gates the title icon, which only IMMERSIVE cards
            // retain.
            val typeVal = BannerCardType.fromRaw(dto.cardType)
            // Icon width defaults to 76 and is clamped, so 400 becomes 360; a tint alpha of 300
            // becomes 255.
            result.add(
                BannerItem(
                    id = dto.id ?: 0L,
                    imageUrl = UrlResolver.resolveUrlOrEmpty(imageUrl),
                    title = dto.title.orEmpty(),
                    subTitle = dto.subTitle.orEmpty(),
                    sort = dto.sort ?: 0,
                    targetType = dto.targetType.orEmpty(),
                    targetId = dto.targetId.orEmpty(),
                    h5Path = dto.h5Path?.trim()?.takeIf { it.isNotEmpty() },
                    html  = dto.html,
                    previewVideoUrl = UrlResolver.resolveUrlOrEmpty(dto.previewVideoUrl).takeIf { it.isNotEmpty() },
                    cardType = typeVal,
                    // 标题图标仅沉浸式卡片使用
                    titleIconUrl = UrlResolver.resolveUrlOrEmpty(dto.titleIconUrl)
                        .takeIf { it.isNotEmpty() && typeVal == BannerCardType.IMMERSIVE },
                    titleIconWidthDp = (dto.titleIconWidth ?: 76).coerceIn(20, 360),
                    topBgColorHex = HexColorParser.parseHexColor(dto.topBgColor)?.uppercase(),
                    bottomBgColorHex = HexColorParser.parseHexColor(dto.bottomBgColor)?.uppercase(),
                    bgTintEnabled = dto.bgTintEnabled ?: true,
                    bgTintAlpha = (dto.bgTintAlpha ?: 255).coerceIn(0, 255)
                )
            )
        }
        // sortedBy is stable, so items with equal sort values, including the 0 used for null, keep
        // their input order.
        return result.sortedBy { it.sort }
    }
}
