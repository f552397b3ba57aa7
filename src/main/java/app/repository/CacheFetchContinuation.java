/*
 * Carries the resume state for VideoApiRepository.loadSeasonPage. invokeSuspend stores the resumed
 * result, ORs Integer.MIN_VALUE into label so its low bits stay intact, and calls loadSeasonPage
 * again with two zeros and itself. The suspension marker is returned unchanged; any other value is
 * passed to ResultBoxing.box.
 */
package app.repository;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheFetchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final VideoApiRepository repository;

    public CacheFetchContinuation(VideoApiRepository videoApiRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = videoApiRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = Integer.MIN_VALUE | this.label;
        Object loadSeasonPage = this.repository.loadSeasonPage(0, 0, this);
        if (loadSeasonPage == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return loadSeasonPage;
        }
        return ResultBoxing.box(loadSeasonPage);
    }
}
