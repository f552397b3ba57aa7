/*
 * Clears the image and file caches the app holds, as a two-argument suspend lambda. invokeSuspend
 * first empties Coil's singleton memory and disk caches. It then has CacheFiles delete the
 * contents of the cache, external cache and code cache folders. create makes a fresh instance
 * bound to the same repository, and invoke runs it at once with Unit, so the work finishes in one
 * pass with no suspension point and yields Unit.
 */
package app.repository;

import coil3.SingletonImageLoader;
import coil3.disk.DiskCache;
import coil3.memory.MemoryCache;

import kotlin.ResultKt;
import app.storage.CacheFiles;

import kotlin.Unit;
import java.util.Set;
import kotlin.collections.SetsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CacheClearAllContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DownloadStatsRepository repository;

    public CacheClearAllContinuation(DownloadStatsRepository downloadStatsRepository, Continuation continuation) {
        super(2, continuation);
        this.repository = downloadStatsRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new CacheClearAllContinuation(this.repository, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((CacheClearAllContinuation) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown here, before any cache is touched.
        ResultKt.throwOnFailure(result);
        DownloadStatsRepository downloadStatsRepository = this.repository;
        // Either getter on the singleton loader may return null. That cache's clear is then
        // skipped and the remaining steps still run.
        MemoryCache memoryCache = SingletonImageLoader.get(downloadStatsRepository.context).getMemoryCache();
        if (memoryCache != null) {
            memoryCache.clear();
        }
        DiskCache diskCache = SingletonImageLoader.get(downloadStatsRepository.context).getDiskCache();
        if (diskCache != null) {
            diskCache.clear();
        }
        // The image cache folder inside cacheDir is kept.
        CacheFiles.deleteContents(downloadStatsRepository.context.getCacheDir(), SetsKt.setOf("image_cache"));
        // The same empty keep set is used for both remaining folders, so no name is exempted in
        // either one.
        Set<String> emptySet = SetsKt.emptySet();
        CacheFiles.deleteContents(downloadStatsRepository.context.getExternalCacheDir(), emptySet);
        CacheFiles.deleteContents(downloadStatsRepository.context.getCodeCacheDir(), emptySet);
        return Unit.INSTANCE;
    }
}
