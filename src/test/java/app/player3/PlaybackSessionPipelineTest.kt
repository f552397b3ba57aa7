package app.player3

import app.audio.output.AudioOutput
import app.core.DispatchHolder
import app.gl.GlRenderer
import app.image2.CallbackAction
import app.tellato.detail2.PanelBridge
import app.velriro.SettingsBinder
import com.att.player.ATTPlayerError
import com.att.player.ATTStage
import com.att.player.core.DemuxSource
import decoder.CodecFrame
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import timing.TimingController

/**
 * The ATT player's decode pipeline as a session builds it. Its native core is not part of this
 * build, so a pipeline runs only as far as opening the demuxer.
 */
@RunWith(RobolectricTestRunner::class)
class PlaybackSessionPipelineTest {
    private val events = CopyOnWriteArrayList<Any>()
    private val session = PlaybackSession({ error("no source") }, ProbeMetrics(),
        TimingController(RuntimeEnvironment.getApplication(), 0), {}, { events += it }, {})
    private val gl = GlRenderer(session.playbackClock, PlayerPoster(session))

    init {
        session.renderHolder = DispatchHolder(gl, PanelBridge(DispatchHolder(gl)))
    }

    private fun frame(generation: Int, released: MutableList<Boolean>) =
        CodecFrame(1_000L, 16, 16, generation, CallbackAction { render -> released += render; true })

    /** A decoded frame of the current generation waits in the renderer's queue; an older one goes back unshown. */
    @Test
    fun decodedFramesReachTheRenderersQueue() {
        val released = mutableListOf<Boolean>()
        gl.frameQueue.reset(2)
        session.decoders.frameCallback(frame(2, released))
        session.decoders.frameCallback(frame(1, released))
        assertEquals(1, gl.frameQueue.queue.size)
        assertEquals(listOf(false), released)
    }

    /** Without the native core the demuxer cannot open: the session ends with an open error. */
    @Test
    fun aPipelineThatCannotOpenEndsTheSessionWithAnError() {
        session.renderer = AudioOutput(PlayerPoster(session))
        val source = object : DemuxSource() {
            override fun read(dst: ByteBuffer) = -1
            override fun isSeekable() = false
            override fun seek(offset: Long) = false
            override fun totalSize() = -1L
            override fun extradata(): ByteArray? = null
            override fun error(): ATTPlayerError? = null
        }
        val input = SettingsBinder().apply { first = source; second = emptyList<Long>(); fourth = {} }
        session.startPipeline(0, 0L, input)
        repeat(500) { if (events.none { it is ErrorEvent }) Thread.sleep(20) }
        session.release(false)
        val error = events.filterIsInstance<ErrorEvent>().single().error
        assertEquals(ATTStage.OPEN, error.stage)
        assertTrue(error.reason, error.reason.startsWith("内核加载失败"))
    }
}
