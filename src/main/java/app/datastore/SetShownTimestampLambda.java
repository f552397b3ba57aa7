/*
 * Stores the time a notice was shown in a MutablePreferences, under a key built from the notice's
 * own key, for a NoticeDisplayStore. Unlike the other setters here, the preference key is made at
 * run time rather than taken from the store. invoke runs the body once on a copy bound to the
 * given preferences.
 */
package app.datastore;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetShownTimestampLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final /* synthetic */ NoticeDisplayStore owner;
    public final /* synthetic */ String $noticeKey;
    /**
     * The timestamp captured at construction, written as given.
     */
    public final /* synthetic */ long $currentTime;

    public SetShownTimestampLambda(NoticeDisplayStore noticeDisplayStore, String str, long j, Continuation continuation) {
        super(2, continuation);
        this.owner = noticeDisplayStore;
        this.$noticeKey = str;
        this.$currentTime = j;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy keeps the notice key and the time, so only the preferences change per run.
        SetShownTimestampLambda setShownTimestampLambda = new SetShownTimestampLambda(this.owner, this.$noticeKey, this.$currentTime, continuation);
        setShownTimestampLambda.preferences = obj;
        return setShownTimestampLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object mutablePreferences, Object continuation) {
        return ((SetShownTimestampLambda) create((MutablePreferences) mutablePreferences, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed start value is rethrown first. The next line adds a prefix to the notice key,
        // so "intro" becomes the long key "shown_intro". Writing the same notice again overwrites
        // its time, and each distinct notice gets its own entry.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.preferences).set(PreferencesKeys.longKey("shown_" + this.$noticeKey), new Long(this.$currentTime));
        return Unit.INSTANCE;
    }
}
