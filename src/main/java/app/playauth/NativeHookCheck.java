/*
 * Reports by reflection whether onCreate declared on App (no parameters) or on MainActivity (one
 * Bundle) carries the native modifier. hasNativeOnCreate walks the fixed list in order, returns
 * true at the first native match, and treats any lookup failure as not native.
 */
package app.playauth;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import android.os.Bundle;

import app.network.client.VideoUtilsKt;

import com.pelrarix.bwandroidvideo.App;
import com.pelrarix.bwandroidvideo.MainActivity;

import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class NativeHookCheck {
    public static final List hookTargets;

    static {
        Class<App> cls = App.class;
        Class[] clsArr = new Class[0];
        Pair[] pairArray = new Pair[2];
        pairArray[0] = new Pair(cls, clsArr);
        pairArray[1] = new Pair(MainActivity.class, new Class[]{Bundle.class});
        hookTargets = CollectionsKt.listOf(pairArray);
    }

    // Reports whether any listed onCreate method has been turned into a native method.
    public static boolean hasNativeOnCreate() {
        Collection collection = hookTargets;
        // An empty list skips the loop and yields false.
        if (!(collection instanceof Collection) || !collection.isEmpty()) {
            Iterator iterator = collection.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Pair pair2 = (Pair) iterator.next();
                Class cls = (Class) pair2.getFirst();
                Class[] parameterTypes = (Class[]) pair2.getSecond();
                Object isNative;
                try {
                    // getDeclaredMethod needs the exact parameter types and ignores inherited
                    // methods; a missing method throws and is caught below.
                    isNative = Modifier.isNative(cls.getDeclaredMethod("onCreate", (Class[]) Arrays.copyOf(parameterTypes, parameterTypes.length)).getModifiers());
                } catch (Throwable th) {
                    isNative = VideoUtilsKt.createFailure(th);
                }
                Boolean bool = Boolean.FALSE;
                if (!(isNative instanceof Boolean)) {
                    // The failure object from createFailure is not a Boolean, so a thrown lookup
                    // becomes false and the loop continues.
                    isNative = bool;
                }
                if ((Boolean) isNative) {
                    return true;
                }
            }
        }
        return false;
    }
}
