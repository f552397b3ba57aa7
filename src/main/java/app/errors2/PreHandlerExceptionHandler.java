/*
 * Lets a coroutine exception handler pass uncaught coroutine failures to the platform's
 * uncaught-exception pre-handler, but only on Android API levels 26 and 27; on other levels it
 * does nothing. The first call on those levels looks up the static
 * Thread.getUncaughtExceptionPreHandler getter by reflection and caches it in _preHandler. Later
 * calls reuse it. If the getter returns an UncaughtExceptionHandler, that handler gets the current
 * thread and the throwable. Any exception thrown along the way, checked or not, is rethrown
 * unchanged through rethrow.
 */
package app.errors2;

import android.os.Build;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class PreHandlerExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    // Holds the cached pre-handler getter; `this` means it has not been looked up yet.
    private volatile Object _preHandler = this;

    public PreHandlerExceptionHandler() {
        // Registering under CoroutineExceptionHandler.Key is what makes a coroutine context find
        // this element as its exception handler.
        super(CoroutineExceptionHandler.Key);
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable throwable) {
        try {
            int sdkInt = Build.VERSION.SDK_INT;
            // The range check admits exactly SDK_INT 26 and 27.
            if (26 <= sdkInt && sdkInt < 28) {
                Method method;
                Object invoke;
                Thread.UncaughtExceptionHandler uncaughtExceptionHandler = null;
                Object obj = this._preHandler;
                if (obj != this) {
                    method = (Method) obj;
                } else {
                    try {
                        method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                        // The getter is invoked with a null receiver and no arguments, so a
                        // non-public or instance method is treated as absent.
                        if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                            method = null;
                        }
                    } catch (Throwable unused) {
                        method = null;
                    }
                    // Null is cached as well, so a failed lookup is not retried; concurrent first
                    // calls may each do the lookup, but each stores the result of the same lookup.
                    this._preHandler = method;
                }
                if (method != null) {
                    invoke = method.invoke((Object) null, new Object[0]);
                } else {
                    invoke = null;
                }
                if (invoke instanceof Thread.UncaughtExceptionHandler) {
                    uncaughtExceptionHandler = (Thread.UncaughtExceptionHandler) invoke;
                }
                if (uncaughtExceptionHandler != null) {
                    uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), throwable);
                }
            }
        } catch (Throwable t) {
            // Reflection errors such as InvocationTargetException propagate as they are, without
            // being wrapped in a RuntimeException.
            throw rethrow(t);
        }
    }

    // Passes checked reflection exceptions through unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast is erased, so the original throwable is thrown without being wrapped;
        // the method never returns, and the return type only lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
