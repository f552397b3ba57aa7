/*
 * Converts task-center mall DTOs into core model objects, replacing nulls with empty strings or
 * defaults and clamping negative numbers. The page and detail conversions read OriginHolder.origin
 * once per call and pass it down to toMallItem for icon parsing. The detail path rebuilds a
 * MallItemDto so that item fields get exactly the same normalization as list items.
 */
package app.mapper

import app.session2.OriginHolder
import com.pelrarix.bwandroidvideo.core.model.taskcenter.MallCategory
import com.pelrarix.bwandroidvideo.core.model.taskcenter.MallItem
import com.pelrarix.bwandroidvideo.core.model.taskcenter.MallItemDetail
import com.pelrarix.bwandroidvideo.core.model.taskcenter.MallItemPage
import com.pelrarix.bwandroidvideo.core.model.taskcenter.RecentRedeem
import com.pelrarix.bwandroidvideo.core.model.taskcenter.TaskIconContent
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.MallItemDetailDto
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.MallItemDto
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.MallItemPageDto

object MallItemMapper {
    /**
     * The caller supplies the origin because TaskIconContent.parse receives it together with the
     * raw icon string. A blank goodsType falls back to "virtual", and a blank category falls back
     * to MallCategory.HOT.value.
     */
    fun toMallItem(dto: MallItemDto, origin: String): MallItem {
        // An item is sold out when the server flags it, or when stock is known and at most zero.
        // Stock 0 or -3 gives true, while null stock leaves the server flag alone. The stock value
        // itself is passed on unclamped, so it may stay negative or null.
        return MallItem(
            id = dto.id,
            name = dto.name.orEmpty(),
            icon = TaskIconContent.parse(dto.icon.orEmpty(), origin),
            cost = dto.cost.coerceAtLeast(0),
            tag = dto.tag.orEmpty(),
            goodsType = dto.goodsType?.takeIf { !it.isBlank() } ?: "virtual",
            vipMinutes = dto.vipMinutes.coerceAtLeast(0),
            styleId = dto.styleId.coerceAtLeast(0),
            adUnlockCount = dto.adUnlockCount.coerceAtLeast(0),
            category = dto.category?.takeIf { !it.isBlank() } ?: MallCategory.HOT.value,
            soldOut = dto.soldOut || (dto.stock?.let { it <= 0 } ?: false),
            stock = dto.stock,
        )
    }

    /**
     * The page number is raised to at least 1, so a page of 0 becomes 1, while total and pageSize
     * only lose negative values.
     */
    fun toMallItemPage(dto: MallItemPageDto): MallItemPage {
        // A missing origin is replaced by a fixed address under the .invalid top-level domain, so
        // icon parsing still gets a non-null base.
        val origin = OriginHolder.origin ?: "http://service-origin-unavailable.invalid"
        return MallItemPage(
            list = dto.list.map { toMallItem(it, origin) },
            total = dto.total.coerceAtLeast(0),
            page = dto.page.coerceAtLeast(1),
            pageSize = dto.pageSize.coerceAtLeast(0),
        )
    }

    fun toMallItemDetail(dto: MallItemDetailDto): MallItemDetail {
        val origin = OriginHolder.origin ?: "http://service-origin-unavailable.invalid"
        // Copying the shared fields into a MallItemDto lets toMallItem apply its defaults,
        // clamping and sold-out rule, so detail and list views agree for the same item.
        return MallItemDetail(
            item = toMallItem(
                MallItemDto(
                    id = dto.id,
                    name = dto.name,
                    icon = dto.icon,
                    cost = dto.cost,
                    tag = dto.tag,
                    goodsType = dto.goodsType,
                    vipMinutes = dto.vipMinutes,
                    styleId = dto.styleId,
                    adUnlockCount = dto.adUnlockCount,
                    category = dto.category,
                    soldOut = dto.soldOut,
                    stock = dto.stock,
                ),
                origin,
            ),
            description = dto.description.orEmpty(),
            recentRedeems = dto.recentRedeems.map {
                // redeemedAt is clamped to 0 or more and itemName defaults to empty, in line with
                // the item fields above.
                RecentRedeem(
                    // Blank or missing nicknames are shown masked
                    nickname = it.nickname?.takeIf { name -> !name.isBlank() } ?: "**",
                    redeemedAt = it.redeemedAt.coerceAtLeast(0L),
                    itemName = it.itemName.orEmpty(),
                )
            },
        )
    }
}
