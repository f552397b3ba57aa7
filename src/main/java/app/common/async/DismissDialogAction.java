/*
 * Suspend lambda that dismisses a NetworkErrorDialog unless the owning lifecycle is already
 * destroyed. create builds a fresh copy bound to a new completion and stores the scope on it.
 * invoke builds that copy and runs its body at once with Unit. invokeSuspend does all the work in
 * one pass and never returns the suspended marker.
 */
package app.common.async;

import android.app.Dialog;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import app.network.client.VideoUtilsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

import ui.NetworkErrorDialog;

public final class DismissDialogAction extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final LifecycleOwner lifecycleOwner;
    public final NetworkErrorDialog dialog;
    public Object scope;

    public DismissDialogAction(LifecycleOwner lifecycleOwner, NetworkErrorDialog dialog, Continuation completion)
    {
        super(2, completion);
        this.lifecycleOwner = lifecycleOwner;
        this.dialog = dialog;
    }

    @Override
    public final Continuation create(Object value, Continuation completion)
    {
        DismissDialogAction action = new DismissDialogAction(this.lifecycleOwner, this.dialog, completion);
        // Only the copy carries the scope; the instance that create is called on keeps its own
        // scope value.
        action.scope = value;
        return action;
    }

    @Override
    public final Object invoke(Object p1, Object p2)
    {
        DismissDialogAction action = (DismissDialogAction)this.create((CoroutineScope)p1, (Continuation)p2);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object outcome)
    {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        VideoUtilsKt.throwIfError(outcome);
        CoroutineScope currentScope = (CoroutineScope)this.scope;
        Lifecycle lifecycle = this.lifecycleOwner.getLifecycle();
        // Once the owner has reached DESTROYED, the dialog is not touched and the lambda simply
        // completes with Unit.
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return Unit.INSTANCE;
        }
        Dialog target = this.dialog;
        // Any Throwable from dismiss is caught and handed to createFailure, whose result is
        // discarded, so the exception is not rethrown from this body.
        try {
            target.dismiss();
        } catch (Throwable e) {
            VideoUtilsKt.createFailure(e);
        }
        return Unit.INSTANCE;
    }

}
