/*
 * A DataStore preferences edit that records one adopted session in a single transform. It stores
 * baseUrl under adoptedFileTextKey, the timestamp under adoptedSeqKey and enabled under
 * forceFirstNextColdStartKey. Because DataStore applies one edit transform atomically, readers
 * never see only some of the three values. create binds a fresh copy to the MutablePreferences,
 * and invoke runs it at once without suspending.
 */
package app.session2;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveSessionEdit extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object prefs;
    public final OriginStore keys;
    public final String baseUrl;
    public final boolean enabled;
    public final long timestamp;

    public SaveSessionEdit(OriginStore originStore, String baseUrl, long timestamp, boolean enabled, Continuation continuation) {
        super(2, continuation);
        this.keys = originStore;
        this.baseUrl = baseUrl;
        this.timestamp = timestamp;
        this.enabled = enabled;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Every captured value is copied into the new instance, so each run writes exactly the
        // values given to the constructor.
        SaveSessionEdit saveSessionEdit = new SaveSessionEdit(this.keys, this.baseUrl, this.timestamp, this.enabled, continuation);
        saveSessionEdit.prefs = obj;
        return saveSessionEdit;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SaveSessionEdit saveSessionEdit = (SaveSessionEdit) create((MutablePreferences) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        saveSessionEdit.invokeSuspend(unit);
        // The body never suspends, so Unit can be returned directly instead of a suspension
        // marker.
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        // A failed resume value is rethrown before any key is written, so none of the three keys
        // changes.
        ResultKt.throwOnFailure(obj);

        MutablePreferences mutablePreferences = (MutablePreferences) this.prefs;
        OriginStore originStore = this.keys;
        mutablePreferences.set(originStore.adoptedFileTextKey, this.baseUrl);
        // The timestamp is boxed because preference keys hold object values.
        mutablePreferences.set(originStore.adoptedSeqKey, new Long(this.timestamp));
        mutablePreferences.set(originStore.forceFirstNextColdStartKey, this.enabled);
        return Unit.INSTANCE;
    }
}
