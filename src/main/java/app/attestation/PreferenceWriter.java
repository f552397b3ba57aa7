/*
 * Two-argument suspend lambda that, given MutablePreferences, stores 1310 under the store's
 * version code key. create binds the preferences to a fresh copy. invoke builds that copy and runs
 * invokeSuspend once, which writes the value and finishes without suspending.
 */
package app.attestation;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Writes version code 1310 into the preferences under the store's version code key.
 */
public final class PreferenceWriter extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ReportedVersionStore store;

    /**
     * Set by create before invokeSuspend runs. invokeSuspend casts it to MutablePreferences, so
     * any other type throws there.
     */
    public Object preferences;

    public PreferenceWriter(ReportedVersionStore store, Continuation wrapped) {
        super(2, wrapped);
        this.store = store;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance for each call keeps every edit's preferences separate from this
        // instance's.
        PreferenceWriter preferenceWriter = new PreferenceWriter(this.store, continuation);
        preferenceWriter.preferences = obj;
        return (Continuation) preferenceWriter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PreferenceWriter preferenceWriter = (PreferenceWriter)

                create((MutablePreferences) obj, (Continuation) obj2);

        Unit unit = Unit.INSTANCE;
        // invokeSuspend here always returns Unit and never suspends, so its result is dropped and
        // Unit is returned directly.
        preferenceWriter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, this rethrows it before anything is
        // written.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.preferences).set(this.store.getVersionCodeKey(), new Integer(1310));

        return Unit.INSTANCE;
    }
}
