/*
 * Feeds ProfileLayoutParser.parseLayout raw maps shaped like decoded JSON and checks the clamping,
 * skipping and defaults it applies. image() builds an image module whose ratio can be any type, so
 * numbers and numeric strings are both tried. tintIcon is a TINT icon with a padded URL, used
 * wherever an icon is needed.
 */
package app.mapper

import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileModule
import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileNavAction
import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailActionIcon
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The profile layout as the server sends it, a raw JSON map, read into modules, nav bar and header. */
class ProfileLayoutParserTest {
    private fun image(ratio: Any?) = mapOf("type" to "image", "id" to "i", "props" to mapOf("image" to "a.png", "ratio" to ratio))
    private val tintIcon = mapOf("mode" to "TINT", "url" to " /icon.png ")

    @Test
    fun modulesAreClampedAndHiddenOnesSkipped() {
        val layout = ProfileLayoutParser.parseLayout(
            mapOf(
                "modules" to listOf(
                    image(20.0),
                    image("-1") + ("visible" to false),
                    image("0.5"),
                    mapOf("type" to "grid", "id" to "g", "props" to mapOf("per_row" to 9, "items" to listOf(mapOf("title" to "扫码", "icon" to tintIcon)))),
                ),
            ),
        )!!

        // 20.0 is clamped down to 8 and "0.5" up to 1; the hidden module is skipped, so two images
        // remain.
        assertEquals(listOf(8f, 1f), layout.modules.filterIsInstance<ProfileModule.Image>().map { it.ratio })
        val grid = layout.modules.filterIsInstance<ProfileModule.Grid>().single().grid
        // per_row 9 is clamped to 5.
        assertEquals(5, grid.perRow)
        // The icon URL is trimmed.
        assertEquals(DetailActionIcon.Tint("/icon.png"), grid.items.single().icon)
        // No nav_bar key: no nav bar at all; the header still defaults to showing points.
        assertNull(layout.navButtons)
        assertEquals(true, layout.header.showPoints)
    }

    @Test
    fun navButtonsKeepFirstOfEachActionAndLinksNeedIconAndTarget() {
        val buttons = listOf(
            mapOf("action" to "settings", "id" to "1"),
            mapOf("action" to "SETTINGS", "id" to "2"),
            mapOf("action" to "link", "id" to "3", "target_type" to "h5"),
            mapOf("action" to "link", "id" to "4", "target_type" to "h5", "icon" to tintIcon),
            mapOf("action" to "unknown", "id" to "5"),
        )
        val layout = ProfileLayoutParser.parseLayout(mapOf("modules" to listOf(image(1)), "nav_bar" to mapOf("buttons" to buttons)))!!

        // Actions match without regard to case, so SETTINGS repeats settings and is dropped; link
        // 3 has no icon and is dropped; the unknown action is skipped.
        assertEquals(listOf("1" to ProfileNavAction.SETTINGS, "4" to ProfileNavAction.LINK), layout.navButtons!!.map { it.id to it.action })
        // Without any module the layout is rejected.
        assertNull(ProfileLayoutParser.parseLayout(mapOf("modules" to listOf(image(1) + ("visible" to false)))))
    }
}
