/*
 * Binds both chips of a SourceChipAdapter, the selected one and the other, with no server theme.
 * For each, ColorUtils.calculateContrast checks that the name text reaches at least 3:1 against
 * the chip's fill and the count text against the badge's fill.
 */
package app.videodetail

import android.widget.FrameLayout
import androidx.core.graphics.ColorUtils
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The detail page's source chips without a server theme: the name and the episode count read on their fills. */
@RunWith(RobolectricTestRunner::class)
class SourceChipAdapterTest {

    @Test
    fun theSelectedAndOtherChipsWordsStandOutFromTheirFills() {
        val adapter = SourceChipAdapter {}
        adapter.chips = listOf(SourceChip("Line A", 24), SourceChip("Line B", 12))
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        for (position in 0..1) {
            val holder = adapter.onCreateViewHolder(parent, 0) as SourceChipViewHolder
            adapter.onBindViewHolder(holder, position)
            // The fills are read from the default color of each background's color state list, so
            // the check uses the color shown when no state applies.
            val chip = holder.normalBackground.color!!.defaultColor
            val badge = holder.badgeBackground.color!!.defaultColor
            assertTrue(ColorUtils.calculateContrast(holder.binding.sourceChipName.currentTextColor, chip) >= 3.0)
            assertTrue(ColorUtils.calculateContrast(holder.binding.sourceChipBadge.currentTextColor, badge) >= 3.0)
        }
    }
}
