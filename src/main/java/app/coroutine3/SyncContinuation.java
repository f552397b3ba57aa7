/*
 * Continuation for VideoDetailRepository.reconcileSessionLedger. It saves an int, an object and a
 * RuleSearchEntry across suspensions, and re-enters that method with itself when resumed.
 */
package app.coroutine3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.log.RuleSearchEntry;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import L9.m_2;

public final class SyncContinuation extends ContinuationImpl {
    public int I$0;
    public Object L$0;
    public Object result;
    public RuleSearchEntry L$1;
    public int label;
    public final VideoDetailRepository this$0;

    public SyncContinuation(VideoDetailRepository videoDetailRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = videoDetailRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object reconcileSessionLedger;
        this.result = obj;
        // Here the top bit is set on label, which this class uses where its siblings use state.
        this.label |= Integer.MIN_VALUE;
        reconcileSessionLedger = this.this$0.reconcileSessionLedger(0, this);
        // The suspended marker passes through untouched; other results are wrapped in a new m_2.
        return reconcileSessionLedger == CoroutineSingletons.COROUTINE_SUSPENDED ? reconcileSessionLedger : new m_2(reconcileSessionLedger);
    }
}
