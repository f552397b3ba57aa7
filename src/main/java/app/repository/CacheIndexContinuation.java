/*
 * Keeps the resume state for ContentRepository.queryPage. invokeSuspend records the result, sets
 * the top bit of label (label 2 becomes 0x80000002) and calls queryPage again with three zeros and
 * itself. The suspension marker is passed straight up; a ready value goes through
 * ResultBoxing.box.
 */
package app.repository;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheIndexContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ContentRepository repository;

    public CacheIndexContinuation(ContentRepository contentRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = contentRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = Integer.MIN_VALUE | this.label;
        Object queryPage = this.repository.queryPage(0, 0, 0, this);
        if (queryPage == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return queryPage;
        }
        return ResultBoxing.box(queryPage);
    }
}
