package app.navigation2

import com.pelrarix.bwandroidvideo.core.model.home.ChannelAction
import com.pelrarix.bwandroidvideo.core.model.home.NativePageTarget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Actions that deep links and web pages hand to the app. */
class ActionParserTest {

    @Test
    fun parsesActionAndEpisodeTarget() {
        assertEquals(
            OpenAction(ChannelAction.Filter(12)),
            ActionParser.parseAction("filter", """{"category_id":12}"""),
        )
        // Fields and page names as the server's channel actions give them.
        assertEquals(
            OpenAction(ChannelAction.NativePage(NativePageTarget.HISTORY)),
            ActionParser.parseAction("native_page", """{"page":"history"}"""),
        )
        val target = ActionParser.parseTarget("""{"episode_index":3,"episode_name":" E4 ","play_from":"line2"}""")
        assertEquals(3, target?.episodeIndex)
        assertEquals("E4", target?.episodeName)
        assertEquals("line2", target?.playFrom)
    }

    @Test
    fun badInputGivesNoAction() {
        assertNull(ActionParser.parseAction("filter", "{not json"))
        // A required field missing, an unknown type or no type at all: nothing to open.
        assertNull(ActionParser.parseAction("video_detail", "{}"))
        assertNull(ActionParser.parseAction("teleport", """{"url":"x"}"""))
        assertNull(ActionParser.parseAction(null, """{"category_id":1}"""))
        // A target without an episode index is no target.
        assertNull(ActionParser.parseTarget("""{"episode_name":"E1"}"""))
        assertNull(ActionParser.parseTarget(null))
    }
}
