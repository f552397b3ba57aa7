/*
 * Saved state for ProbeLauncher.launch across suspension. Its fields hold the scope, owner,
 * activity, repository, the two callbacks and a saved value. invokeSuspend records the result,
 * flags label and re-enters launch with this object.
 */
package app.common.async;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import app.caltelix.CalteLixRepository;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function0;

public final class LoadContinuation extends ContinuationImpl
{
    public final ProbeLauncher launcher;
    public int label;
    public Object result;
    public CoroutineScope scope;
    public LifecycleOwner lifecycleOwner;
    public Activity activity;
    public CalteLixRepository tabsRepository;
    public Function0 firstCallback;
    public Function0 secondCallback;
    public Object savedValue;

    public LoadContinuation(ProbeLauncher launcher, ContinuationImpl completion)
    {
        super(completion);
        this.launcher = launcher;
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The seven ordinary arguments are passed as null, so on re-entry only this continuation's
        // fields carry the earlier values.
        return this.launcher.launch(null, null, null, null, null, null, null, this);
    }
}
