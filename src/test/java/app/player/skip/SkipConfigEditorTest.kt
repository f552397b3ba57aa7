package app.player.skip

import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.skip.SkipIntroOutroConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class SkipConfigEditorTest {

    @Test
    fun introSwitchedOffAndOnAgainGetsItsTimeBack() {
        val editor = SkipConfigEditor(SkipIntroOutroConfig(introSeconds = 90, outroSeconds = 30))

        editor.switchIntro(false)
        assertFalse(editor.introEnabled)
        assertEquals(SkipIntroOutroConfig(introSeconds = 0, outroSeconds = 30), editor.config)

        editor.switchIntro(true)
        assertEquals(SkipIntroOutroConfig(introSeconds = 90, outroSeconds = 30), editor.config)
    }
}
