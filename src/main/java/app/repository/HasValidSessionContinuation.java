/*
 * Continuation for VideoApiRepository.hasValidSession. invokeSuspend stores the resume value in
 * result and sets the top bit of label. It then returns whatever hasValidSession(this) yields.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HasValidSessionContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final VideoApiRepository this$0;

    public HasValidSessionContinuation(VideoApiRepository videoApiRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = videoApiRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.hasValidSession(this);
    }
}
