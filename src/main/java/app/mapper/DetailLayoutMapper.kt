/*
 * Converts a detail-page layout DTO into the domain DetailLayout, dropping bad entries one at a
 * time instead of failing the whole layout. Modules are read in order and de-duplicated by id, by
 * unique type and by ad position. Recommend modules are then moved to the front. If no module
 * survives, the fixed DEFAULT is returned. Otherwise tabs are parsed, and action-button icons go
 * through the icon mapper at the end.
 */
package app.mapper

import app.home3.ChannelActionParser
import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailActionButton
import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailActionIcon
import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailActionKey
import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailAdPosition
import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailLayout
import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailLayoutTab
import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailModule
import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailTabKey
import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailTabTarget
import com.pelrarix.bwandroidvideo.data.dto.videodetail.DetailActionIconDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.DetailLayoutDto

/** [DetailLayoutDto] → 领域层 [DetailLayout]。未知/无效模块过滤丢弃。 */
internal object DetailLayoutMapper {

    /**
     * Trims and turns blank text into null, so "  " gives null and " a " gives "a"; used wherever
     * empty text must count as absent.
     */
    private fun String?.trimToNull(): String? = this?.trim()?.ifEmpty { null }

    /** 已知唯一类型：同一布局内最多各一个，首个保留。 */
    private val UNIQUE_MODULE_TYPES = setOf("title_info", "action_bar", "episodes", "sources", "recommend")

    /**
     * 容忍宽容：未知/无效模块过滤丢弃，不传播；返回 [DetailLayout.DEFAULT] 若无有效模块。
     * 子字段级宽容：可调字段缺失时取默认值，不会因此让整个模块消失。
     */
    internal fun DetailLayoutDto.toDetailLayout(): DetailLayout {
        val modules = this.modules.orEmpty()
        // These sets carry state across iterations, so the first entry wins for each id, for each
        // type in UNIQUE_MODULE_TYPES and for each ad position.
        val seenIds = mutableSetOf<String>()
        val seenUniqueTypes = mutableSetOf<String>()
        val seenAdPositions = mutableSetOf<DetailAdPosition>()
        val parsed = modules.mapIndexedNotNull { index, dto ->
            val type = dto.type?.trim()?.lowercase() ?: return@mapIndexedNotNull null
            // Without an id, the fallback uses the normalized type and list index, so an unnamed
            // "Episodes" at index 2 becomes "episodes#2".
            val id = dto.id.trimToNull() ?: "$type#$index"
            if (id in seenIds) return@mapIndexedNotNull null
            // Margin is clamped to 0..48, so 60 becomes 48 and -5 becomes 0; a missing value stays
            // null.
            val margin = dto.marginTop?.toInt()?.coerceIn(0, 48)

            val module = when (type) {
                // 顶部标题行：四个区块各自独立开关，缺省为显示。
                "title_info" -> DetailModule.TitleInfo(
                    id = id,
                    marginTopDp = margin,
                    showRating = dto.props.showRating ?: true,
                    showHeat = dto.props.showHeat ?: true,
                    showTags = dto.props.showTags ?: true,
                    showIntroEntry = dto.props.showIntroEntry ?: true,
                )
                "episodes" -> DetailModule.Episodes(id, margin)
                // position 缺/空回落 detail_feed；非空但无法识别的 wire → 丢弃该模块。
                "ad_slot" -> {
                    val raw = dto.props.position
                    // The raw value is trimmed and lowercased before it is compared with each wire
                    // name. An unmatched value yields null, which falls through the elvis after
                    // the when and drops the whole module.
                    val pos = if (raw.isNullOrBlank()) DetailAdPosition.DETAIL_FEED
                        else DetailAdPosition.entries.find { it.wire == raw.trim().lowercase() }
                    if (pos == null) null else DetailModule.AdSlot(id, margin, pos)
                }
                // 内嵌相关推荐：仅 title 可调。
                "recommend" -> DetailModule.Recommend(
                    id = id, marginTopDp = margin, title = dto.props.title?.trim(),
                )
                "action_bar" -> DetailModule.ActionBar(
                    id = id,
                    marginTopDp = margin,
                    showLabel = dto.props.showLabel ?: true,
                    iconSizeDp = dto.props.iconSize?.toInt()?.coerceIn(20, 32),
                    // buttons 缺失 → DEFAULT_BUTTONS；个别非法按钮丢弃；最多 6 个；过滤后为空 → DEFAULT_BUTTONS。
                    buttons = dto.props.buttons?.let { rawList ->
                        val seen = mutableSetOf<DetailActionKey>()
                        // Unknown actions and repeated keys are removed before take(6), so
                        // duplicates do not use up the six slots. An empty result, including an
                        // explicitly empty list, becomes null and falls back to DEFAULT_BUTTONS.
                        rawList.mapNotNull { b ->
                            val key = DetailActionKey.entries.find { it.wire == b.action?.trim()?.lowercase() }
                                ?: return@mapNotNull null
                            if (!seen.add(key)) return@mapNotNull null  // 重复 key 只保留首个
                            // An icon that fails to map keeps the button, with a null icon.
                            DetailActionButton(action = key, label = b.label?.trim(), icon = b.icon?.toDetailActionIcon())
                        }.take(6).ifEmpty { null }
                    } ?: DetailLayout.DEFAULT_BUTTONS,
                )
                // sources：title/hint 文案可调。
                "sources" -> DetailModule.Sources(
                    id = id,
                    marginTopDp = margin,
                    title = dto.props.title?.trim(),
                    hint = dto.props.hint?.trim(),
                )
                // 未知类型：仅过滤该模块，不致命。
                else -> null
            } ?: return@mapIndexedNotNull null

            // 已知唯一类型重复 → 只保留首个（保留该块，后续同类丢弃）。
            if (type in UNIQUE_MODULE_TYPES && !seenUniqueTypes.add(type)) return@mapIndexedNotNull null
            // 广告位独占每点位一个：同点位仅首个（独立于 uniqueTypes，允许多点位 ad_slot 各一个）。
            if (module is DetailModule.AdSlot && !seenAdPositions.add(module.position)) return@mapIndexedNotNull null

            // The id is recorded only here. A module dropped above for an unknown type, bad ad
            // position or repeated unique type leaves its id free for a later entry, while a
            // hidden module keeps it.
            seenIds.add(id)
            // visible=false：仍占用 id 与唯一类型，但不输出该模块；默认可见。
            if (dto.visible != false) module else null
        }
        // 把 Recommend 模块提到首位，其余模块保持原顺序。
        val recos = parsed.filterIsInstance<DetailModule.Recommend>()
        // Order inside both groups is kept: modules A, R1, B, R2 come out as R1, R2, A, B.
        val rest = parsed.filter { it !is DetailModule.Recommend }
        val modulesList = recos + rest
        // Returning DEFAULT here also discards the DTO's tabs, layoutId and version.
        if (modulesList.isEmpty()) return DetailLayout.DEFAULT
        // 缺 tabs → DEFAULT 的 tabs；显式 [] → 仅补占位的详情 Tab。
        val dtoTabs = this.tabs
        val parsedTabs = if (dtoTabs == null) {
            // Only a missing tabs field gives the default tabs; an empty list runs the loop and
            // yields just the placeholder detail tab.
            DetailLayout.DEFAULT.tabs
        } else {
            // This set holds both DETAIL and DISCUSSION keys, so each is taken at most once.
            val seenDetail = mutableSetOf<DetailTabKey>()
            val seenCid = mutableSetOf<String>()
            val extra = mutableListOf<DetailLayoutTab>()
            // Extra tabs keep input order and the detail tab goes last; at most four extras are
            // kept so the detail tab always remains.
            var detailLocal: DetailLayoutTab? = null
            for (t in dtoTabs) {
                // 未知 key 丢弃单项；不回落 DEFAULT（与 modules 缺/空才 DEFAULT 不同）。
                val k = DetailTabKey.entries.find { it.wire == t.key?.trim()?.lowercase() } ?: continue
                when (k) {
                    DetailTabKey.DETAIL -> {
                        // Only the first DETAIL entry counts, and its visible flag is not read.
                        if (seenDetail.add(k)) detailLocal = DetailLayoutTab(k, t.title.trimToNull())
                    }
                    DetailTabKey.DISCUSSION -> {
                        // A hidden discussion entry does not claim the key, so a later visible one
                        // can still be added.
                        if (k !in seenDetail && t.visible != false) {
                            seenDetail.add(k)
                            extra += DetailLayoutTab(k, t.title.trimToNull())
                        }
                    }
                    DetailTabKey.CUSTOM -> {
                        // 自定义项：无 id/重复 id/隐藏/无 title/无 targetParams/不支持的 targetType → 丢弃该项。
                        // webview 需能规范化的 URL，rich_text 需正数 docId，h5 需站内绝对路径。
                        val cid = t.id.trimToNull()
                        // The id is recorded only after the target resolves, so a rejected entry
                        // does not block a later one with the same id.
                        if (cid == null || cid in seenCid || t.visible == false) continue
                        val title = t.title.trimToNull() ?: continue
                        val ttype = t.targetType?.trim()?.lowercase()
                        val tparams = t.targetParams ?: continue
                        // Any failure skips this tab: webview needs a URL accepted by
                        // ChannelActionParser.normalizeHttpUrl, rich_text a positive docId, and h5
                        // a path like "/a/b" but not "//host" or "a/b".
                        val resolved: DetailTabTarget = when (ttype) {
                            "webview" -> ChannelActionParser.normalizeHttpUrl(tparams.url)?.let(DetailTabTarget::Webview) ?: continue
                            "rich_text" -> {
                                val did = tparams.docId?.toInt()?.takeIf { it > 0 } ?: continue
                                DetailTabTarget.RichText(did)
                            }
                            "h5" -> {
                                // h5 路径必须是站内绝对路径（/ 开头、非 //）。
                                val p = tparams.h5Path?.trim()?.takeIf { it.isNotEmpty() && it.startsWith("/") && !it.startsWith("//") } ?: continue
                                DetailTabTarget.H5(p)
                            }
                            else -> continue  // 其他/未知类型：丢弃
                        }
                        seenCid += cid
                        extra += DetailLayoutTab(k, title, id = cid, target = resolved)
                    }
                }
            }
            // 详情 Tab 追加在其余 Tab 之后；无详情项 → 补占位详情 Tab；总数最多 5 个。
            val detail = detailLocal ?: DetailLayoutTab(DetailTabKey.DETAIL)
            // Six valid extras give the first four plus detail, five tabs in all.
            extra.take(4) + listOf(detail)
        }
        // A missing layoutId becomes the empty string and a missing version becomes 0.
        return DetailLayout(
            layoutId = this.layoutId?.trim().orEmpty(),
            version = this.version ?: 0,
            tabs = parsedTabs,
            modules = modulesList,
        )
    }

    /** 动作按钮图标 DTO → [DetailActionIcon]。mode=full：light/dark 互相兜底，选中图可选；mode=tint：单 url 着色。未知 mode/缺必需字段 → null。 */
    internal fun DetailActionIconDto.toDetailActionIcon(): DetailActionIcon? {
        // Mode is matched after trimming and lowercasing, so "Full" and " tint " are accepted.
        return when (this.mode?.trim()?.lowercase()) {
            "tint" -> {
                val url = this.url.trimToNull() ?: return null
                DetailActionIcon.Tint(url = url)
            }
            "full" -> {
                // Light falls back to dark, and dark then falls back to the chosen light, so a DTO
                // with only dark "d" gives light and dark both "d". With neither, the icon is
                // null. Selected variants get no fallback.
                val anyLight = this.light.trimToNull() ?: this.dark.trimToNull() ?: return null
                DetailActionIcon.Full(
                    light = anyLight,
                    dark = this.dark.trimToNull() ?: anyLight,
                    lightSelected = this.lightSelected.trimToNull(),
                    darkSelected = this.darkSelected.trimToNull(),
                )
            }
            else -> null
        }
    }
}
