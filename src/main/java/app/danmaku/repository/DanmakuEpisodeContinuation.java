/*
 * Keeps the paused state of ThirdDanmakuRepository.resolvePlaySources, meaning the sources being
 * worked on, the last result and a state label. On resume it stores the result and calls
 * resolvePlaySources again, passing itself as the continuation.
 */
package app.danmaku.repository;

import com.pelrarix.bwandroidvideo.core.model.danmaku.ThirdDanmakuEpisodeSources;

import java.io.IOException;

public final class DanmakuEpisodeContinuation extends R9.c {
    public ThirdDanmakuEpisodeSources sources;
    public Object result;
    public int label;
    public final ThirdDanmakuRepository repository;

    public DanmakuEpisodeContinuation(ThirdDanmakuRepository thirdDanmakuRepository, R9.c continuation) {
        super(continuation);
        this.repository = thirdDanmakuRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws IOException {
        this.result = obj;
        // The sign bit is set on top of the saved state number, which stays in the low bits.
        this.label |= Integer.MIN_VALUE;
        return ThirdDanmakuRepository.resolvePlaySources(this.repository, null, 0, 0, null, this);
    }
}
