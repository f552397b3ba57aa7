/*
 * Records in a MutablePreferences which key was shown and when, for a DismissalStore, as a
 * suspendable two-argument lambda. Both values are captured at construction and written in a
 * single run of the body, which never suspends.
 */
package app.datastore;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetShownLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final /* synthetic */ DismissalStore owner;
    public final /* synthetic */ String $key;
    /**
     * The time to record, stored as given without any conversion.
     */
    public final /* synthetic */ long $timestamp;

    public SetShownLambda(DismissalStore dismissalStore, String str, long j, Continuation continuation) {
        super(2, continuation);
        this.owner = dismissalStore;
        this.$key = str;
        this.$timestamp = j;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy carries the same key and time, so a repeated run writes identical entries.
        SetShownLambda setShownLambda = new SetShownLambda(this.owner, this.$key, this.$timestamp, continuation);
        setShownLambda.preferences = obj;
        return setShownLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object mutablePreferences, Object continuation) {
        return ((SetShownLambda) create((MutablePreferences) mutablePreferences, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed start value is rethrown before either entry is written.
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        // Both entries are set on the same preferences object, so whatever write applies it
        // applies them together; versionKey receives $key.
        mutablePreferences.set(this.owner.versionKey, this.$key);
        // The long is boxed for set; for example, 1000 is stored as a Long of 1000 under atMsKey.
        mutablePreferences.set(this.owner.atMsKey, new Long(this.$timestamp));
        return Unit.INSTANCE;
    }
}
