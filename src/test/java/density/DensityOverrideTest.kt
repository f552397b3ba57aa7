package density

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The density every screen's base activity runs under: phones get a 402dp-wide short side. */
@RunWith(RobolectricTestRunner::class)
class DensityOverrideTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    @Config(qualifiers = "w360dp-h800dp-xxhdpi")
    fun phoneShortSideBecomes402dpWide() {
        // 1080 px short side: 1080 * 160 / 402 rounds to 430 dpi.
        assertEquals(430, context.applyDensityOverride().resources.configuration.densityDpi)
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp-mdpi")
    fun densityIsClampedToFourFifthsOfTheCurrentOne() {
        // 320 px would want 127 dpi; the floor is 160 * 0.8 = 128.
        assertEquals(128, context.applyDensityOverride().resources.configuration.densityDpi)
    }

    @Test
    @Config(qualifiers = "sw600dp-w600dp-h960dp-mdpi")
    fun tabletKeepsTheBaseContext() {
        val base = context
        assertSame(base, base.applyDensityOverride())
    }
}
