/*
 * Continuation state for DanmakuSourceRepository.resolveSources, holding the locals L$0 and L$1,
 * the resumed result and the state label across a suspension.
 */
package app.suspend2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.ArrayList;

public final class FilterContinuation extends ContinuationImpl {
    public DanmakuSourceRepository L$0;
    public ArrayList L$1;
    public Object result;
    public int label;
    public final DanmakuSourceRepository this$0;

    public FilterContinuation(DanmakuSourceRepository danmakuSourceRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = danmakuSourceRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit on label follows the Kotlin coroutine convention for marking a
        // resumed call, which resolveSources reads when this object is passed back to it.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resolveSources(null, 0, this);
    }
}
