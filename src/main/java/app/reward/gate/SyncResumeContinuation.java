/*
 * Holds the paused state of the static KernelToggleAction.resume; invokeSuspend stores the resume
 * value in result, flags label and calls resume again with this object.
 */
package app.reward.gate;

public final class SyncResumeContinuation extends R9.c {
    public final KernelToggleAction this$0;
    public Object result;
    public int label;

    public SyncResumeContinuation(KernelToggleAction kernelToggleAction, R9.c continuation) {
        super(continuation);
        this.this$0 = kernelToggleAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return KernelToggleAction.resume(this.this$0, this);
    }
}
