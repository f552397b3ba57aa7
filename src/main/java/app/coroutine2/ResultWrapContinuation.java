/*
 * Continuation that resumes ShareLinkRepository.createShareLink. invokeSuspend stores the resumed
 * value, re-enters createShareLink with a null first argument, and wraps any value that comes back
 * without suspending in m_2.
 */
package app.coroutine2;

import L9.m_2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultWrapContinuation extends ContinuationImpl {

    public final ShareLinkRepository worker;
    public int label;
    public Object result;

    public ResultWrapContinuation(ShareLinkRepository shareLinkRepository, ContinuationImpl continuation) {
        super(continuation);
        this.worker = shareLinkRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is the compiled suspend-function convention telling the callee that this
        // object is resuming, so it reads result instead of starting over.
        this.label |= Integer.MIN_VALUE;
        Object createShareLink = this.worker.createShareLink(null, this);
        if (createShareLink == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return createShareLink;
        }
        return new m_2(createShareLink);
    }
}
