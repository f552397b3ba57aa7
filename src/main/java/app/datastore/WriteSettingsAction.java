package app.datastore;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Edit block that writes the captured user values into the store's preference keys in a single
 * pass.
 */
public final class WriteSettingsAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final String $avatarPath;
    public final boolean $isVip;
    public final String $memberEndTime;
    public final int $points;
    public final String $token;
    public final String $userId;
    public final UserPrefsStore this$0;

    /**
     * The argument order differs from the field order: userId, store, token, avatarPath, isVip,
     * points, memberEndTime.
     */
    public WriteSettingsAction(String str, UserPrefsStore userPrefsStore, String str2, String str3, boolean z, int i, String str4, Continuation continuation) {
        super(2, continuation);
        this.$userId = str;
        this.this$0 = userPrefsStore;
        this.$token = str2;
        this.$avatarPath = str3;
        this.$isVip = z;
        this.$points = i;
        this.$memberEndTime = str4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        WriteSettingsAction writeSettingsAction = (WriteSettingsAction) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        writeSettingsAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        String str = this.$userId;
        UserPrefsStore userPrefsStore = this.this$0;
        // An empty userId leaves the stored userIdKey value untouched rather than blanking it.
        if (str.length() > 0) {
            mutablePreferences.set(userPrefsStore.userIdKey, str);
        }
        String str2 = this.$token;
        // Same rule for the token: when it is empty, the old value under nicknameKey is kept.
        if (str2.length() > 0) {
            mutablePreferences.set(userPrefsStore.nicknameKey, str2);
        }
        // From here on, every key is overwritten on every call, empty strings included, with
        // values paired to keys exactly as written.
        mutablePreferences.set(userPrefsStore.usernameKey, this.$avatarPath);
        mutablePreferences.set(userPrefsStore.avatarKey, this.$isVip);
        mutablePreferences.set(userPrefsStore.isVipKey, new Integer(this.$points));
        // pointsKey is always reset to 0 and vipEndTimeKey to "".
        mutablePreferences.set(userPrefsStore.pointsKey, new Integer(0));
        mutablePreferences.set(userPrefsStore.diamondsKey, this.$memberEndTime);
        mutablePreferences.set(userPrefsStore.vipEndTimeKey, "");
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        UserPrefsStore userPrefsStore = this.this$0;
        boolean z = this.$isVip;
        int i = this.$points;
        WriteSettingsAction userPreferenceStore = new WriteSettingsAction(this.$userId, userPrefsStore, this.$token, this.$avatarPath, z, i, this.$memberEndTime, continuation);
        userPreferenceStore.preferences = obj;
        return userPreferenceStore;
    }
}
