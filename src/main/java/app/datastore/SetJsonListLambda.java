/*
 * Serialises a list with the recordsAdapter of a PageUiConfigStore and stores the JSON text under
 * its recordsKey in a MutablePreferences. The list is captured at construction, and invoke runs
 * the body once on a copy bound to the given preferences.
 */
package app.datastore;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetJsonListLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final /* synthetic */ PageUiConfigStore owner;
    /**
     * The list to store, passed by reference to every copy.
     */
    public final /* synthetic */ List $items;

    public SetJsonListLambda(PageUiConfigStore pageUiConfigStore, List list, Continuation continuation) {
        super(2, continuation);
        this.owner = pageUiConfigStore;
        this.$items = list;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        SetJsonListLambda setJsonListLambda = new SetJsonListLambda(this.owner, this.$items, continuation);
        setJsonListLambda.preferences = obj;
        return setJsonListLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object mutablePreferences, Object continuation) {
        return ((SetJsonListLambda) create((MutablePreferences) mutablePreferences, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed start value is rethrown before anything is written.
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        // The whole list replaces the previous value. An empty list still writes whatever toJson
        // yields for it instead of removing the key.
        mutablePreferences.set(this.owner.recordsKey, this.owner.recordsAdapter.toJson(this.$items));
        return Unit.INSTANCE;
    }
}
