/*
 * Suspend block that turns a captured list into JSON with the store's stringListAdapter and writes
 * it under channelOrderKey, replacing any earlier value.
 */
package app.datastore;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class SaveEntriesAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final ChannelPreferencesStore this$0;
    /**
     * The list captured at construction; create hands this same reference to each copy, so changes
     * made to the list before the block runs show up in what is written.
     */
    public final List values;

    public SaveEntriesAction(ChannelPreferencesStore tabPreferencesStore, List list, Continuation continuation) {
        super(2, continuation);
        this.this$0 = tabPreferencesStore;
        this.values = list;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        SaveEntriesAction saveEntriesAction = (SaveEntriesAction) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        saveEntriesAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        Preferences.Key key = this.this$0.channelOrderKey;
        List list = this.values;
        // toJson runs when the block executes inside the edit, not when the action is built; an
        // empty list is still written, never removed.
        mutablePreferences.set(key, this.this$0.stringListAdapter.toJson(list));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy keeps the store and list and gets the preferences of this call; invoke then
        // runs it and returns Unit.
        SaveEntriesAction tabPreferencesStore = new SaveEntriesAction(this.this$0, this.values, continuation);
        tabPreferencesStore.preferences = obj;
        return tabPreferencesStore;
    }
}
