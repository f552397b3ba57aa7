/*
 * buildBlurHeaderSpec looks at the first HomeSection. Style 28 gives a spec whose image URL is
 * trimmed and resolved against OriginHolder.origin, and whose height 0 becomes 350. Any other
 * style gives null.
 */
package app.blur.header

import app.session2.OriginHolder
import com.pelrarix.bwandroidvideo.core.model.HomeSection
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class BlurHeaderSpecFactoryTest {

    @After
    fun tearDown() {
        // OriginHolder is global, so it is reset to keep the origin from leaking into other tests.
        OriginHolder.origin = null
    }

    @Test
    fun relativeBlurImageResolvesAgainstOriginAndHeightFallsBackTo350() {
        OriginHolder.origin = "https://origin.example"
        val spec = BlurHeaderSpecFactory.buildBlurHeaderSpec(
            listOf(HomeSection(style = 28, blurImageUrl = " /img/a.jpg ", blurHeight = 0)),
        )!!
        // " /img/a.jpg " is trimmed and resolved against the origin.
        assertEquals("Remote(url=https://origin.example/img/a.jpg)", spec.image.toString())
        assertEquals(350, spec.heightDp)
    }

    @Test
    fun firstSectionOfAnotherStyleGivesNoSpec() {
        assertNull(BlurHeaderSpecFactory.buildBlurHeaderSpec(listOf(HomeSection(style = 0, blurImageUrl = "x"))))
    }
}
