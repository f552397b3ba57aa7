package app.devicemanagement.di;

public final class WaitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public DeviceManagementPresenter presenter;
    public final DeviceManagementPresenter owner;
    public int label;
    public Object wait;

    public WaitContinuation(DeviceManagementPresenter presenter, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = presenter;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        // The standard suspend trampoline: stash the result, set the top bit so
        // the reused continuation enters the fun in its "resumed" state, forward.
        this.wait = outcome;
        this.label = this.label | Integer.MIN_VALUE;

        // Returns loadPage's result as is, unlike the other continuations, which wrap
        // non-suspended results.
        return owner.loadPage(this);
    }
}
