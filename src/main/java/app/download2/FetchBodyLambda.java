/*
 * Suspend lambda that runs an OkHttp Call synchronously and returns the response body as a String.
 * A status outside 200 to 299 or a missing body becomes an IOException. Once execute returns, the
 * response is closed whether the text is read or an error is thrown, and any Throwable leaves
 * through sneakyThrow unchanged, so callers see the original checked exception.
 */
package app.download2;

import app.media.helpers.AppUtils;
import app.network.client.VideoUtilsKt;
import java.io.IOException;
import kotlin.jvm.functions.Function2;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class FetchBodyLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object call;

    public FetchBodyLambda(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // The lambda takes two parameters, so copies are built with arity 2 and hold the Call
        // passed to create.
        FetchBodyLambda fetchBodyLambda = new FetchBodyLambda(2, continuation);
        fetchBodyLambda.call = obj;
        return fetchBodyLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FetchBodyLambda) create((Call) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            VideoUtilsKt.throwIfError(obj);
            // execute blocks the current thread until the response arrives; a network failure
            // throws here, before there is a response to close.
            Response response = ((Call) this.call).execute();
            String string;
            try {
                Response response2 = response;
                if (!response2.isSuccessful()) {
                    throw new IOException("HTTP " + response2.code());
                }
                ResponseBody body = response2.body();
                // A present but empty body reads as an empty string and is returned; only a null
                // body reaches the empty body error.
                string = body != null ? body.string() : null;
                if (string == null) {
                    throw new IOException("empty body");
                }
            } catch (Throwable th) {
                // Rethrowing inside try/finally makes closeQuietly run with the failure before it
                // propagates, e.g. a 404 closes the response and then throws HTTP 404.
                try {
                    throw th;
                } finally {
                    AppUtils.closeQuietly(response, th);
                }
            }
            AppUtils.closeQuietly(response, null);
            return string;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged, since the suspend body may throw any exception.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
