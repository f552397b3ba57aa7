/*
 * Reports the free bytes on the file system that holds the app's files folder, as a two-argument
 * suspend lambda. invokeSuspend opens a StatFs on that folder's absolute path and returns the
 * result as a Long. Any throwable raised while reading is caught and turned into a failure value,
 * so the method itself does not throw for that reason. create binds a new instance to the same
 * repository and keeps the scope it was given, and invoke runs it at once with Unit, so the work
 * finishes without suspending.
 */
package app.repository;

import android.os.StatFs;

import kotlin.ResultKt;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FreeSpaceContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final DownloadStatsRepository repository;

    public FreeSpaceContinuation(DownloadStatsRepository downloadStatsRepository, Continuation continuation) {
        super(2, continuation);
        this.repository = downloadStatsRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        FreeSpaceContinuation freeSpaceContinuation = new FreeSpaceContinuation(this.repository, continuation);
        // The scope passed to create is kept on the new instance in scope.
        freeSpaceContinuation.scope = obj;
        return freeSpaceContinuation;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((FreeSpaceContinuation) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown here, before the file system is queried.
        ResultKt.throwOnFailure(result);
        DownloadStatsRepository downloadStatsRepository = this.repository;
        Object freeBytes;
        try {
            StatFs statFs = new StatFs(downloadStatsRepository.context.getFilesDir().getAbsolutePath());
            // Free space is available blocks times block size; for example, 1000 blocks of 4096
            // bytes gives 4,096,000.
            freeBytes = Long.valueOf(statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong());
        } catch (Throwable th) {
            // Any throwable from building the StatFs or reading it becomes a failure value here
            // instead of escaping.
            freeBytes = ResultKt.createFailure(th);
        }
        // Falls back to 0 when the free space cannot be read.
        return freeBytes instanceof Result.Failure ? Long.valueOf(0L) : freeBytes;
    }
}
