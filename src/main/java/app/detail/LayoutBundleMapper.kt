/*
 * Turns a layout bundle DTO into the domain bundle. toBundle converts each layout entry through
 * parseLayout and then toDetailLayout, skipping entries whose value is not a map. It also turns
 * the string keys of categoryLayouts and vodLayouts into Int and Long ids, dropping keys that do
 * not parse, and keeps only category aliases that carry a typeId. The private Map readers cast by
 * expected type and yield null for absent values or values of another type, so a missing field
 * becomes a null DTO property. A module without a props map gets a default DetailModulePropsDto.
 */
package app.detail

import app.mapper.DetailLayoutMapper.toDetailLayout
import app.util3.AppUtils
import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailCategoryAlias
import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailLayoutBundle
import com.pelrarix.bwandroidvideo.data.dto.videodetail.DetailActionButtonDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.DetailActionIconDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.DetailLayoutBundleDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.DetailLayoutDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.DetailLayoutModuleDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.DetailLayoutTabDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.DetailModulePropsDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.DetailTabTargetParamsDto

/**
 * Layout bundle DTO -> [DetailLayoutBundle]. The layouts arrive as untyped maps (snake_case keys,
 * like the bundle itself); a bundle without a version gives null.
 */
object LayoutBundleMapper {

    fun toBundle(dto: DetailLayoutBundleDto): DetailLayoutBundle? {
        // A null version ends the mapping here, before any layout or key is read.
        val version = dto.version ?: return null
        // Keys are trimmed before parsing, so a category key " 12 " maps to 12, while "abc" is
        // dropped together with its value.
        return DetailLayoutBundle(
            version = version,
            globalLayoutId = dto.globalLayoutId,
            layouts = dto.layouts.mapNotNull { (id, raw) ->
                (raw as? Map<*, *>)?.let { id to parseLayout(it).toDetailLayout() }
            }.toMap(),
            categoryLayouts = dto.categoryLayouts.mapNotNull { (k, v) -> k.trim().toIntOrNull()?.let { it to v } }.toMap(),
            vodLayouts = dto.vodLayouts.mapNotNull { (k, v) -> k.trim().toLongOrNull()?.let { it to v } }.toMap(),
            categoryAliases = dto.categoryAliases.mapNotNull { a -> a.typeId?.let { DetailCategoryAlias(it, a.names) } },
        )
    }

    /**
     * str delegates to AppUtils.asStringValue. The other readers rely on safe casts alone.
     */
    private fun Map<*, *>.str(key: String): String? = AppUtils.asStringValue(this[key])
    private fun Map<*, *>.bool(key: String): Boolean? = this[key] as? Boolean
    /**
     * Any Number is widened to Double, so 3 and 3.0 read alike. version later truncates with
     * toInt, so 2.9 becomes 2.
     */
    private fun Map<*, *>.num(key: String): Double? = (this[key] as? Number)?.toDouble()
    private fun Map<*, *>.map(key: String): Map<*, *>? = this[key] as? Map<*, *>
    /**
     * List entries that are not maps are dropped, while a value that is not a list gives null
     * rather than an empty list.
     */
    private fun Map<*, *>.maps(key: String): List<Map<*, *>>? = (this[key] as? List<*>)?.mapNotNull { it as? Map<*, *> }

    /**
     * Tabs and modules stay null when their list is absent. A tab's target_params map becomes a
     * DetailTabTargetParamsDto only when it is present.
     */
    private fun parseLayout(m: Map<*, *>) = DetailLayoutDto(
        layoutId = m.str("layout_id"),
        name = m.str("name"),
        version = m.num("version")?.toInt(),
        tabs = m.maps("tabs")?.map { t ->
            DetailLayoutTabDto(
                key = t.str("key"),
                title = t.str("title"),
                visible = t.bool("visible"),
                id = t.str("id"),
                targetType = t.str("target_type"),
                targetParams = t.map("target_params")?.let { p ->
                    DetailTabTargetParamsDto(docId = p.num("doc_id"), h5Path = p.str("h5_path"), url = p.str("url"))
                },
            )
        },
        modules = m.maps("modules")?.map { mod ->
            DetailLayoutModuleDto(
                id = mod.str("id"),
                type = mod.str("type"),
                visible = mod.bool("visible"),
                marginTop = mod.num("margin_top"),
                props = mod.map("props")?.let(::parseProps) ?: DetailModulePropsDto(),
            )
        },
    )

    /**
     * icon_size comes out as a Double through num. Buttons without an icon map get a null icon
     * rather than an empty one.
     */
    private fun parseProps(p: Map<*, *>) = DetailModulePropsDto(
        showRating = p.bool("show_rating"),
        showHeat = p.bool("show_heat"),
        showTags = p.bool("show_tags"),
        showIntroEntry = p.bool("show_intro_entry"),
        showLabel = p.bool("show_label"),
        iconSize = p.num("icon_size"),
        buttons = p.maps("buttons")?.map { b ->
            DetailActionButtonDto(
                action = b.str("action"),
                label = b.str("label"),
                icon = b.map("icon")?.let { i ->
                    DetailActionIconDto(
                        mode = i.str("mode"),
                        url = i.str("url"),
                        light = i.str("light"),
                        dark = i.str("dark"),
                        lightSelected = i.str("light_selected"),
                        darkSelected = i.str("dark_selected"),
                    )
                },
            )
        },
        position = p.str("position"),
        title = p.str("title"),
        hint = p.str("hint"),
    )
}
