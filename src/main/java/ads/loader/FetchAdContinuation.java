/*
 * Keeps the suspended state of DravoVexChecker.evaluate and re-enters that method when the
 * coroutine resumes.
 */
package ads.loader;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation of DravoVexChecker.evaluate.
 */
public final class FetchAdContinuation extends ContinuationImpl {
    public final DravoVexChecker owner;
    public int label;
    public Object result;

    public FetchAdContinuation(DravoVexChecker dravoVexChecker, ContinuationImpl continuation) {
        super(continuation);
        this.owner = dravoVexChecker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and calls evaluate with a null first argument. This object's
        // saved fields carry what it resumes from.
        this.label |= Integer.MIN_VALUE;
        return this.owner.evaluate(null, this);
    }
}
