package app.player.source

import com.pelrarix.bwandroidvideo.core.model.adpromo.AdPromo
import com.pelrarix.bwandroidvideo.core.model.adpromo.AdPromoAction
import com.pelrarix.bwandroidvideo.data.dto.adpromo.AdPromoListDto

// AdPromoDto -> 域 AdPromo 映射 + 字段校验:
//  - toAdPromos 把 dto item 列表逐项转域模型, 丢弃字段不全 / 校验失败的项
//  - 一条合法 promo 必须: id>0 / image 非空且经 resolver 得到非空 URL / width,height>0 /
//    action 是已知枚举 / (action != REWARD 时 target 非空)
//    REWARD: target can be empty.
//  - 空 list / 全非法 项 -> 返回空列表
//  - image resolver 由调用方传进来 (UrlResolver::resolve) — 本 mapper 不直接依赖 app.ui 包
object AdPromoMapper {

    // keep only valid promos; image 在映射时通过 imageUrlResolver 解析
    fun toAdPromos(
        dto: AdPromoListDto?,
        imageUrlResolver: (String) -> String,
    ): List<AdPromo> {
        // A null dto or list gives an empty result. Each item is checked on its own, so one bad
        // item drops only itself.
        val list = dto?.list.orEmpty()
        return list.mapNotNull { item ->
            val id = item.id?.takeIf { it > 0 } ?: return@mapNotNull null
            val rawImage = item.image?.trim()?.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
            val imgWidth = item.width?.takeIf { it > 0 } ?: return@mapNotNull null
            val imgHeight = item.height?.takeIf { it > 0 } ?: return@mapNotNull null
            val action = AdPromoAction.fromWire(item.action) ?: return@mapNotNull null
            // Null and blank targets both become "", so the REWARD check below sees a single empty
            // form.
            val target = item.target?.trim().orEmpty()
            // 非 REWARD 时 target 必须非空
            if (action != AdPromoAction.REWARD && target.isEmpty()) return@mapNotNull null
            // The resolver runs last, only for items that passed every other check. An empty
            // resolved URL drops the item.
            val absoluteImage = imageUrlResolver(rawImage).takeIf { it.isNotEmpty() }
                ?: return@mapNotNull null
            // A missing weight becomes 0. REWARD always stores an empty target, even if one was
            // sent.
            AdPromo(
                id = id,
                imageUrl = absoluteImage,
                width = imgWidth,
                height = imgHeight,
                action = action,
                target = if (action == AdPromoAction.REWARD) "" else target,
                weight = item.weight ?: 0,
            )
        }
    }
}
