/*
 * Resume frame for EpisodeFeedUseCase.loadFeed. It records the resumed value in input, flags the
 * state and calls loadFeed again with itself, returning whatever loadFeed returns, including the
 * suspension marker.
 */
package app.tellato.detail;

import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoEpisodeTarget;

public final class TargetContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int index;
    public VideoEpisodeTarget target;
    public long positionMs;
    public Object input;
    public Object result;
    public Object pending;

    public int state;
    public final EpisodeFeedUseCase owner;

    public TargetContinuation(EpisodeFeedUseCase $receiver, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.input = result;
        // Only the sign bit is set; the lower state bits stay as they were.
        this.state |= Integer.MIN_VALUE;
        Object loadFeed = owner.loadFeed(0L, 0, false, null, this);
        return loadFeed == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? loadFeed : loadFeed;
    }
}
