/*
 * PendingItem with two shared instances, NOT_STARTED and FINISHED, told apart by identity.
 */
package media.hls;

public final class StreamStatus extends PendingItem {
    public static final StreamStatus NOT_STARTED = new StreamStatus();
    public static final StreamStatus FINISHED = new StreamStatus();
}
