/*
 * Holds suspended state for AudioRenderer.load, with L$0 keeping the renderer. Resuming stores
 * result, sets label's sign bit while keeping the step bits, and re-enters load with a null first
 * argument.
 */
package app.session2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.database.migration.AudioRenderer;

public final class SyncContinuation extends ContinuationImpl {
    public AudioRenderer L$0;
    public int label;
    public final AudioRenderer this$0;
    public Object result;

    public SyncContinuation(AudioRenderer audioRenderer, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = audioRenderer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.load(null, this);
    }
}
