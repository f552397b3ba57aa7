/*
 * Turns a loosely typed map, such as decoded JSON, into a ProfileLayout made of modules, optional
 * nav buttons and a header. It drops any piece it cannot use rather than failing. parseLayout
 * walks the "modules" list in order and branches on the lowercased type. It relies on parseEntries
 * and parseGrid for list and grid content, and on parseString and parseBoolean so that numbers and
 * strings are accepted interchangeably. Fixed caps bound how many modules, entries, VIP entries
 * and nav buttons are kept. mapGridIcons is a separate later step that rewrites the icons of an
 * already parsed grid.
 */
package app.mapper

import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileAdPosition
import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileEntry
import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileGrid
import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileHeader
import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileLayout
import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileLayoutRules
import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileListStyle
import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileModule
import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileNavAction
import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileNavButton
import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileVipEntry
import kotlin.math.floor

object ProfileLayoutParser {

    /**
     * Counts only accepted modules: hidden or rejected entries do not use up a slot.
     */
    private const val MAX_MODULES = 16
    private const val MAX_ENTRIES = 20
    /**
     * Acts as both a minimum and a maximum: a vip_entries module with fewer than three valid items
     * is dropped, and one with more keeps only the first three.
     */
    private const val MAX_VIP_ENTRIES = 3
    private const val MAX_NAV_BUTTONS = 4

    /**
     * Returns null when no module survives, so a returned layout always has at least one module.
     * navButtons is null only when "nav_bar" is absent or not a map, and the header is always
     * built, with defaults if needed.
     */
    fun parseLayout(map: Map<*, *>): ProfileLayout? {
        val moduleList = (map["modules"] as? List<*> ?: emptyList<Any?>()).mapNotNull { it as? Map<*, *> }
        val modules = mutableListOf<ProfileModule>()
        // Module kinds that may appear only once in a layout
        val seenSingletons = mutableSetOf<String>()

        for (raw in moduleList) {
            // Checked before parsing, so once 16 modules are accepted every later one is ignored
            // even if it is valid.
            if (modules.size >= MAX_MODULES) break
            // Only a literal Boolean false hides a module; "false" or 0 do not, because
            // parseBoolean is not applied here.
            if (raw["visible"] == false) continue
            val id = parseString(raw["id"]) ?: ""
            val props = raw["props"] as? Map<*, *> ?: emptyMap<Any?, Any?>()
            // A missing or unknown type yields null, which the trailing ?: continue skips. Every
            // continue inside a branch likewise drops just this module and moves on to the next.
            val module = when (parseString(raw["type"])?.lowercase()) {
                "image" -> {
                    val imageUrl = parseString(props["image"])?.takeIf { it.isNotEmpty() } ?: continue
                    val ratio = (props["ratio"] as? Number)?.toFloat()
                        ?: parseString(props["ratio"])?.toFloatOrNull()
                        ?: 1f
                    // Examples: 0.5 becomes 1, 12 becomes 8, and -2, NaN or an unparsable string
                    // such as "abc" become 1.
                    val normalizedRatio = if (ratio.isNaN() || ratio <= 0f) 1f else ratio.coerceIn(1f, 8f)
                    ProfileModule.Image(
                        id = id,
                        image = imageUrl,
                        ratio = normalizedRatio,
                        targetType = parseString(props["target_type"]) ?: "",
                        targetId = parseString(props["target_id"]) ?: "",
                    )
                }
                "vip_entries" -> {
                    val items = (props["items"] as? List<*> ?: emptyList<Any?>())
                        .mapNotNull { it as? Map<*, *> }
                        .mapNotNull { item ->
                            val title = parseString(item["title"])?.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
                            ProfileVipEntry(
                                id = parseString(item["id"]) ?: "",
                                title = title,
                                subtitle = if (item.containsKey("subtitle")) parseString(item["subtitle"]) else null,
                                targetType = parseString(item["target_type"]) ?: "",
                                targetId = parseString(item["target_id"]) ?: "",
                            )
                        }
                    // The size check runs before the singleton is registered. An undersized
                    // vip_entries module therefore does not claim the slot, and a later one with
                    // at least three items can still be kept.
                    if (items.size < MAX_VIP_ENTRIES) continue
                    val frozen = ProfileModule.VipEntries(id, items.take(MAX_VIP_ENTRIES))
                    if (!seenSingletons.add("vip_entries")) continue
                    frozen
                }
                "list" -> {
                    val entries = parseEntries(props["items"], requireIcon = false)
                    if (entries.isEmpty()) continue
                    // Any value other than "separate" (compared case-insensitively) gives GROUP,
                    // including a missing style.
                    val style = if (parseString(props["style"])?.lowercase() == "separate") {
                        ProfileListStyle.SEPARATE
                    } else {
                        ProfileListStyle.GROUP
                    }
                    ProfileModule.Rows(id, style, entries)
                }
                "grid" -> parseGrid(props)?.let { ProfileModule.Grid(id, it) } ?: continue
                "ad" -> {
                    // Positions are matched case-sensitively, unlike the module type. Each
                    // position is registered separately, so at most one feed ad and one banner ad
                    // are kept.
                    val position = when (parseString(props["position"])) {
                        "profile_feed" -> {
                            if (!seenSingletons.add("profile_feed")) continue
                            ProfileAdPosition.FEED
                        }
                        "profile_banner" -> {
                            if (!seenSingletons.add("profile_banner")) continue
                            ProfileAdPosition.BANNER
                        }
                        else -> continue
                    }
                    ProfileModule.Ad(id, position)
                }
                "history" -> {
                    // Only the first history module is kept. A missing, non-map or empty grid only
                    // makes grid null and does not drop the module.
                    if (!seenSingletons.add("history")) continue
                    ProfileModule.History(
                        id = id,
                        title = parseString(props["title"])?.takeIf { it.isNotEmpty() },
                        grid = (props["grid"] as? Map<*, *>)?.let { parseGrid(it) },
                        showList = parseBoolean(props["show_list"]) ?: true,
                    )
                }
                else -> null
            } ?: continue
            modules += module
        }

        if (modules.isEmpty()) return null

        val navBar = (map["nav_bar"] as? Map<*, *>)?.let { navBarMap ->
            val seenActions = mutableSetOf<ProfileNavAction>()
            val buttons = (navBarMap["buttons"] as? List<*> ?: emptyList<Any?>())
                .mapNotNull { it as? Map<*, *> }
                .mapNotNull { raw ->
                    val action = when (parseString(raw["action"])?.lowercase()) {
                        "settings" -> ProfileNavAction.SETTINGS
                        "messages" -> ProfileNavAction.MESSAGES
                        "scan" -> ProfileNavAction.SCAN
                        "link" -> ProfileNavAction.LINK
                        else -> return@mapNotNull null
                    }
                    val icon = (raw["icon"] as? Map<*, *>)?.let { ActionIconParser.parse(ActionIconParser.iconDto(it)) }
                    val targetType = parseString(raw["target_type"]).orEmpty()
                    // Link buttons need an icon and a target; other actions may appear only once
                    val accepted = if (action == ProfileNavAction.LINK) {
                        icon != null && targetType.isNotEmpty()
                    } else {
                        // Set.add returns false on a repeat, so duplicate settings, messages or
                        // scan buttons are dropped. LINK is never recorded, so several link
                        // buttons may pass.
                        seenActions.add(action)
                    }
                    if (!accepted) return@mapNotNull null
                    ProfileNavButton(
                        id = parseString(raw["id"]) ?: "",
                        action = action,
                        icon = icon,
                        targetType = targetType,
                        targetId = parseString(raw["target_id"]) ?: "",
                    )
                }
            // The cap is applied after filtering, so rejected buttons do not use up the four
            // slots. A nav_bar with no valid button gives an empty list, not null.
            buttons.take(MAX_NAV_BUTTONS)
        }

        val headerMap = map["header"] as? Map<*, *>
        // With no header map, showPoints defaults to true and bgImage is empty.
        val header = ProfileHeader(
            showPoints = parseBoolean(headerMap?.get("show_points")) ?: true,
            bgImage = parseString(headerMap?.get("bg_image")).orEmpty(),
        )
        return ProfileLayout(modules = modules, navButtons = navBar, header = header)
    }

    /**
     * Entries without an icon are returned unchanged. perRow and the order of items are kept as
     * they are.
     */
    fun mapGridIcons(grid: ProfileGrid, iconDispatcher: (String?) -> String): ProfileGrid =
        grid.copy(
            items = grid.items.map { entry ->
                val icon = entry.icon ?: return@map entry
                entry.copy(icon = DetailResolver.resolveIcon(icon, iconDispatcher))
            },
        )

    // -- Helpers --------------------------------------------------------------

    fun parseGrid(map: Map<*, *>): ProfileGrid? {
        // Returns null when no titled entry with an icon remains.
        val items = parseEntries(map["items"], requireIcon = true)
            .takeIf { it.isNotEmpty() } ?: return null
        // Accepts a number or a numeric string, then clamps the result to 3..5. Examples: 4.9
        // truncates to 4, the string "4.5" fails toIntOrNull and falls back to 4, 2 becomes 3, and
        // 7 becomes 5.
        val perRow = ((map["per_row"] as? Number)?.toInt()
            ?: parseString(map["per_row"])?.toIntOrNull() ?: 4).coerceIn(3, 5)
        return ProfileGrid(perRow = perRow, items = items)
    }

    /**
     * Order matters: the title filter, then the icon filter, then the cap of 20. Entries dropped
     * for a missing title or icon therefore do not use up slots. A non-list value gives an empty
     * list.
     */
    fun parseEntries(value: Any?, requireIcon: Boolean): List<ProfileEntry> =
        (value as? List<*> ?: emptyList<Any?>())
            .mapNotNull { it as? Map<*, *> }
            .mapNotNull { item ->
                val title = parseString(item["title"])?.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
                ProfileEntry(
                    id = parseString(item["id"]) ?: "",
                    title = title,
                    subtitle = parseString(item["subtitle"]).orEmpty(),
                    icon = (item["icon"] as? Map<*, *>)?.let { ActionIconParser.parse(ActionIconParser.iconDto(it)) },
                    targetType = parseString(item["target_type"]) ?: "",
                    targetId = parseString(item["target_id"]) ?: "",
                )
            }
            .filter { !requireIcon || ProfileLayoutRules.hasIcon(it) }
            .take(MAX_ENTRIES)

    /**
     * Any non-zero number is true, e.g. 0.5 gives true. Strings are trimmed and compared
     * case-insensitively. Any other value gives null, so the caller's default applies.
     */
    fun parseBoolean(value: Any?): Boolean? = when (value) {
        is Boolean -> value
        is Number -> value.toDouble() != 0.0
        is String -> when (value.trim().lowercase()) {
            "1", "true" -> true
            "0", "false" -> false
            else -> null
        }
        else -> null
    }

    /**
     * Strings are trimmed, so a whitespace-only value becomes empty and is rejected wherever the
     * caller checks isNotEmpty. Whole-valued numbers print without a fraction: 42.0 gives "42",
     * while 1.5 stays "1.5".
     */
    fun parseString(value: Any?): String? = when (value) {
        is String -> value.trim()
        is Number -> {
            val d = value.toDouble()
            // floor(Infinity) equals Infinity, so without the isInfinite check an infinite value
            // would go through toLong. With the check it falls through to toString instead.
            if (d == floor(d) && !d.isInfinite()) d.toLong().toString() else d.toString()
        }
        else -> null
    }
}
