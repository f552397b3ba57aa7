/*
 * Resumes TaskCenterRepository.loadTaskCenterPage, which takes only this continuation. On resume
 * the result is stored and label gains its top bit before the call; for example, label 1 becomes
 * 0x80000001. A suspension marker is returned as is, and any other value is handed to
 * ResultBoxing.box.
 */
package app.repository;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheCountContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TaskCenterRepository repository;

    public CacheCountContinuation(TaskCenterRepository taskCenterRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = taskCenterRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = Integer.MIN_VALUE | this.label;
        Object loadTaskCenterPage = this.repository.loadTaskCenterPage(this);
        if (loadTaskCenterPage == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return loadTaskCenterPage;
        }
        return ResultBoxing.box(loadTaskCenterPage);
    }
}
