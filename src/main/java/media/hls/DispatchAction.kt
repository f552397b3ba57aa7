/*
 * Binds a session and an opcode into a no-argument callback that runs one session step when
 * invoked. Opcodes 0 and 3 and the default case each clear some session state (the hedge timer and
 * index, the lookahead stop flag, the wake timer) and then pump. Opcode 1 only pumps. Opcode 2
 * defers opcode 3 by posting it to the session's task queue. Opcodes 4 and 5 tear the session down
 * and differ only in whether releaseOutput runs first or last.
 */
package media.hls

class DispatchAction(
    private val owner: HlsSegmentSession,
    private val opcode: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (opcode) {
            0 -> {
                val session = owner
                session.hedgeTimer = null
                session.hedgeIndex = null
                session.pump()
            }
            1 -> {
                val session = owner
                session.pump()
            }
            2 -> {
                val session = owner
                val action = DispatchAction(session, 3)
                session.taskQueue.post(action)
            }
            3 -> {
                val session = owner
                session.lookaheadStopped = false
                session.pump()
            }
            4 -> {
                val session = owner
                session.releaseOutput()
                session.cancelPlaylistLoad()
                session.endSession()
                session.media = null
                val segmentBuffer = session.output
                if (segmentBuffer != null) {
                    segmentBuffer.cancel()
                }
                session.output = null
            }
            5 -> {
                val session = owner
                session.cancelPlaylistLoad()
                session.endSession()
                session.media = null
                val segmentBuffer = session.output
                if (segmentBuffer != null) {
                    segmentBuffer.cancel()
                }
                session.output = null
                session.releaseOutput()
            }
            else -> {
                val session = owner
                session.wakeTimer = null
                session.pump()
            }
        }
    }
}
