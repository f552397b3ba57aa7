/*
 * A no-argument function that, when invoked, opens the media call on the owner with its stored
 * state, retry flag and controller.
 */
package media.hls

internal class OpenMediaCallAction(
    private val owner: SegmentFetcher,
    private val context: CallState,
    private val isRetry: Boolean,
    private val controller: CallController
) : () -> Unit {
    override fun invoke() {
        owner.openMediaCall(context, 0, null, isRetry, controller)
    }
}
