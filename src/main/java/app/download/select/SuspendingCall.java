/*
 * Continuation that carries the suspend state of the presenter's loadPlaySources between
 * suspension points. On resume it records the incoming result and calls loadPlaySources again with
 * itself, so that method can read label and result and continue where it stopped.
 */
package app.download.select;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingCall extends ContinuationImpl {
    public DownloadSelectPresenter presenter;
    public Object result;
    public int label;
    @NonNull
    public final DownloadSelectPresenter owner;

    public SuspendingCall(
            @NonNull final DownloadSelectPresenter owner,
            @Nullable final Continuation c) {
        super(c);
        this.owner = owner;
    }

    @Nullable
    @Override
    public Object invokeSuspend(@NonNull final Object o) {
        this.result = o;
        // flags the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        return owner.loadPlaySources(this);
    }
}
