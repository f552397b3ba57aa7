/*
 * toAppTabConfig returns Valid holding a config, or Rejected holding a reason and the DTO's
 * version. In a valid config, ids and types are trimmed, tabs with unknown targets are dropped one
 * by one, and params are parsed into routes. A null version becomes 0, and immersive ids keep only
 * positive values, each once, in order. A config is rejected when no usable tab remains, when ids
 * repeat after trimming, or when a bar that is not text has tabs without icons.
 */
package app.caltelix

import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabIcon
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabRoute
import com.pelrarix.bwandroidvideo.data.dto.caltelix.AppTabItemDto
import com.pelrarix.bwandroidvideo.data.dto.caltelix.AppTabStyleDto
import com.pelrarix.bwandroidvideo.data.dto.caltelix.CalteLixDto
import org.junit.Assert.assertEquals
import org.junit.Test

/** The bottom tab bar the server configures: which configs are taken and which are turned down. */
class AppTabConfigMapperTest {

    /**
     * A "text" bar does not require icons, so tabs built by tab() without icon fields still pass.
     */
    private val textBar = AppTabStyleDto(barStyle = "text")

    /**
     * The title comes from the id; targetParams is optional.
     */
    private fun tab(id: String?, type: String?, params: Map<String, Any?>? = null) =
        AppTabItemDto(id = id, title = "t-$id", targetType = type, targetParams = params)

    @Test
    fun validConfigKeepsUsableTabsInOrder() {
        val result = AppTabConfigMapper.toAppTabConfig(
            CalteLixDto(
                version = null,
                tabs = listOf(
                    tab(" home ", " HOME "),
                    // Unknown target: this tab alone is dropped.
                    tab("x", "unknown"),
                    tab("ch", "channel", mapOf("channel_id" to 12.0)),
                    tab("act", "activity", mapOf("activity_id" to "7.9")),
                ),
                style = textBar,
                immersiveDetailTypeIds = listOf(3, -1, 3, 0, 5),
            ),
        )
        val config = (result as Valid).config
        // A null version becomes 0 in a valid config, while Rejected keeps it null.
        assertEquals(0, config.version)
        assertEquals(listOf("home", "ch", "act"), config.tabs.map { it.id })
        // channel_id 12.0 becomes "12", and the string "7.9" becomes activity id 7.
        assertEquals(
            listOf(AppTabRoute.Home, AppTabRoute.Channel("12"), AppTabRoute.ActivityPage(7)),
            config.tabs.map { it.route },
        )
        // A text bar shows no icons, so missing icon fields drop no tab.
        assertEquals(listOf(AppTabIcon.None, AppTabIcon.None, AppTabIcon.None), config.tabs.map { it.icon })
        // [3, -1, 3, 0, 5] becomes [3, 5]: non-positive ids go, the repeated 3 is kept once, and
        // order stays.
        assertEquals(listOf(3, 5), config.immersiveDetailTypeIds)
    }

    @Test
    fun configsWithoutUsableOrUniqueTabsAreRejected() {
        // Null tabs are rejected as empty_tabs, and the version 4 is reported.
        assertEquals(
            Rejected("empty_tabs", 4),
            AppTabConfigMapper.toAppTabConfig(CalteLixDto(version = 4, tabs = null, style = textBar)),
        )
        // A list whose only tab has an unknown target is rejected the same way as no tabs.
        assertEquals(
            Rejected("empty_tabs", 4),
            AppTabConfigMapper.toAppTabConfig(CalteLixDto(version = 4, tabs = listOf(tab("a", "nowhere")), style = textBar)),
        )
        // Ids are compared after trimming.
        assertEquals(
            Rejected("duplicate_id", null),
            AppTabConfigMapper.toAppTabConfig(
                CalteLixDto(tabs = listOf(tab("a", "home"), tab(" a", "profile")), style = textBar),
            ),
        )
        // Without a text bar a tab needs both light icons.
        assertEquals(
            Rejected("empty_tabs", null),
            AppTabConfigMapper.toAppTabConfig(CalteLixDto(tabs = listOf(tab("a", "home")), style = null)),
        )
    }
}
