/*
 * Suspend block that removes the entry under TellaToRecommendCache's recommend key from the
 * MutablePreferences it is given; create binds the preferences to a new copy and invoke runs it
 * straight away.
 */
package app.datastore;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RemoveEntryAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final TellaToRecommendCache this$0;

    public RemoveEntryAction(TellaToRecommendCache tellaToRecommendCache, Continuation continuation) {
        super(2, continuation);
        this.this$0 = tellaToRecommendCache;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The copy from create does the work, and invoke answers Unit regardless of what
        // invokeSuspend returns.
        RemoveEntryAction removeEntryAction = (RemoveEntryAction) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        removeEntryAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure result is rethrown before anything is removed.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.preferences).remove(this.this$0.getRecommendKey());
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call gets a fresh instance holding its own preferences, leaving this one unchanged.
        RemoveEntryAction tellaToRecommendCache = new RemoveEntryAction(this.this$0, continuation);
        tellaToRecommendCache.preferences = obj;
        return tellaToRecommendCache;
    }
}
