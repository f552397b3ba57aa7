/*
 * Computes the total bytes held in the cache, external cache and code cache folders, as a
 * two-argument suspend lambda. invokeSuspend adds CacheFiles.directorySize for each of the three
 * folders and returns the sum boxed as a Long. create binds a new instance to the same repository,
 * and invoke runs it at once with Unit, so the measurement finishes without suspending.
 */
package app.repository;

import kotlin.ResultKt;
import app.storage.CacheFiles;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CacheSizeComputeContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DownloadStatsRepository repository;

    public CacheSizeComputeContinuation(DownloadStatsRepository downloadStatsRepository, Continuation continuation) {
        super(2, continuation);
        this.repository = downloadStatsRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new CacheSizeComputeContinuation(this.repository, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((CacheSizeComputeContinuation) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown here, before any folder is measured.
        ResultKt.throwOnFailure(result);
        DownloadStatsRepository downloadStatsRepository = this.repository;
        // The three sizes are added as longs in the order shown; for example, 4096 + 0 + 512 gives
        // 4608.
        return Long.valueOf(CacheFiles.directorySize(downloadStatsRepository.context.getCacheDir()) + CacheFiles.directorySize(downloadStatsRepository.context.getExternalCacheDir()) + CacheFiles.directorySize(downloadStatsRepository.context.getCodeCacheDir()));
    }
}
