/*
 * Suspend block that stores a string under PreviewLayoutStore's layout id key, treating an empty
 * string as a request to remove that key.
 */
package app.datastore;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetOrRemoveStringAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final PreviewLayoutStore this$0;
    public final String value;

    /**
     * The value comes first and the store second, and create keeps that order when it builds a
     * copy.
     */
    public SetOrRemoveStringAction(String str, PreviewLayoutStore previewLayoutStore, Continuation continuation) {
        super(2, continuation);
        this.value = str;
        this.this$0 = previewLayoutStore;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        SetOrRemoveStringAction setOrRemoveStringAction = (SetOrRemoveStringAction) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        setOrRemoveStringAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        String str = this.value;
        Preferences.Key key = this.this$0.getLayoutIdKey();
        // value must not be null, since length() is read; saving "" removes the key, so a later
        // read finds no entry, while "abc" is stored as given.
        if (str.length() == 0) {
            mutablePreferences.remove(key);
        } else {
            mutablePreferences.set(key, str);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy gets the same value and store plus this call's preferences; invoke runs it and
        // returns Unit.
        SetOrRemoveStringAction previewLayoutStore = new SetOrRemoveStringAction(this.value, this.this$0, continuation);
        previewLayoutStore.preferences = obj;
        return previewLayoutStore;
    }
}
