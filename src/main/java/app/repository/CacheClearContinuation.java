/*
 * Holds the resume state for VideoApiRepository.loadEpisodePage. invokeSuspend saves the incoming
 * result, sets the top bit of label and calls loadEpisodePage again with three zeros and itself. A
 * suspension marker is returned unchanged so the caller suspends too; any other value goes through
 * ResultBoxing.box.
 */
package app.repository;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheClearContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final VideoApiRepository repository;

    public CacheClearContinuation(VideoApiRepository videoApiRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = videoApiRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = Integer.MIN_VALUE | this.label;
        Object loadEpisodePage = this.repository.loadEpisodePage(0, 0, 0, this);
        if (loadEpisodePage == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return loadEpisodePage;
        }
        return ResultBoxing.box(loadEpisodePage);
    }
}
