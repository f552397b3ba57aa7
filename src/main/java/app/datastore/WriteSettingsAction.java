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
    public final String $avatar;
    public final boolean $isVip;
    public final String $vipEndTime;
    public final int $points;
    public final String $username;
    public final String $nickname;
    public final UserPrefsStore this$0;

    /**
     * The argument order differs from the field order: nickname, store, username, avatar, isVip,
     * points, vipEndTime.
     */
    public WriteSettingsAction(String str, UserPrefsStore userPrefsStore, String str2, String str3, boolean z, int i, String str4, Continuation continuation) {
        super(2, continuation);
        this.$nickname = str;
        this.this$0 = userPrefsStore;
        this.$username = str2;
        this.$avatar = str3;
        this.$isVip = z;
        this.$points = i;
        this.$vipEndTime = str4;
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
        String str = this.$nickname;
        UserPrefsStore userPrefsStore = this.this$0;
        // An empty nickname leaves the stored nickname untouched rather than blanking it.
        if (str.length() > 0) {
            mutablePreferences.set(userPrefsStore.getNicknameKey(), str);
        }
        String str2 = this.$username;
        // Same rule for the username: when it is empty, the stored one is kept.
        if (str2.length() > 0) {
            mutablePreferences.set(userPrefsStore.getUsernameKey(), str2);
        }
        // From here on, every key is overwritten on every call, empty strings included.
        mutablePreferences.set(userPrefsStore.getAvatarKey(), this.$avatar);
        mutablePreferences.set(userPrefsStore.isVipKey(), this.$isVip);
        mutablePreferences.set(userPrefsStore.getPointsKey(), this.$points);
        // diamondsKey is always reset to 0 and membershipTagKey to "".
        mutablePreferences.set(userPrefsStore.getDiamondsKey(), 0);
        mutablePreferences.set(userPrefsStore.getVipEndTimeKey(), this.$vipEndTime);
        mutablePreferences.set(userPrefsStore.getMembershipTagKey(), "");
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        UserPrefsStore userPrefsStore = this.this$0;
        boolean z = this.$isVip;
        int i = this.$points;
        WriteSettingsAction userPreferenceStore = new WriteSettingsAction(this.$nickname, userPrefsStore, this.$username, this.$avatar, z, i, this.$vipEndTime, continuation);
        userPreferenceStore.preferences = obj;
        return userPreferenceStore;
    }
}
