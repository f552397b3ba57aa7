/*
 * Options object with no fields and a single shared instance. Equality depends only on type once
 * the sameValue checks pass, and the hash comes from a fixed array of defaults.
 */
package auth.google;

import common.KeyValidator;
import play.api.client.EmptyHolder;

import java.util.Arrays;

/** 不带可配置项的选项对象：所有实例彼此相等，哈希取自固定的默认值。 */
public final class SettingsKey implements EmptyHolder {
    public static final SettingsKey instance = new SettingsKey();

    @Override
    public final boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SettingsKey)) {
            return false;
        }
        // Each of the five checks compares null with null, so the result rests only on
        // KeyValidator.sameValue accepting two nulls. The other SettingsKey's contents never come
        // into play.
        Object otherUnionD = null;
        if (!KeyValidator.sameValue(null, otherUnionD)) {
            return false;
        }
        Object otherUnionD10 = null;
        if (!KeyValidator.sameValue(null, otherUnionD10)) {
            return false;
        }
        Object otherUnionD11 = null;
        if (!KeyValidator.sameValue(null, otherUnionD11)) {
            return false;
        }
        Object otherUnionD12 = null;
        if (!KeyValidator.sameValue(null, otherUnionD12)) {
            return false;
        }
        Object otherUnionD13 = null;
        if (!KeyValidator.sameValue(null, otherUnionD13)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Boolean bool = Boolean.FALSE;
        // The array is built fresh on each call but always has the same contents, so every
        // instance returns the same hash.
        Object[] objArr = {bool, bool, null, bool, bool, null, null, null, null};
        return Arrays.hashCode(objArr);
    }
}
