/*
 * Holds the resume state for PageRepository.loadPage. Each resume records the result, ORs
 * Integer.MIN_VALUE into label and calls loadPage again with 0L, 0 and this continuation. A
 * suspension marker is passed straight back; any other value is handed to ResultBoxing.box.
 */
package app.repository;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheSnapshotContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PageRepository repository;

    public CacheSnapshotContinuation(PageRepository pageRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = pageRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = Integer.MIN_VALUE | this.label;
        Object loadPage = this.repository.loadPage(0L, 0, this);
        if (loadPage == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return loadPage;
        }
        return ResultBoxing.box(loadPage);
    }
}
