/*
 * Coroutine body that returns the whole text of the repository's script file.
 * RuleMetaLoadContinuation writes the requested rule id into that file, so this reads back the id
 * saved by the last successful load.
 */
package app.rules2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
import app.network.client.VideoUtilsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.text.Charsets;

import kotlin.jvm.functions.Function2;

public final class RuleListContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SeltaNoScriptManager repository;

    public RuleListContinuation(SeltaNoScriptManager repository, Continuation completion) {
        // Arity 2 covers the scope and continuation arguments.
        super(2, completion);
        this.repository = repository;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new RuleListContinuation(repository, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Starts a fresh copy with Unit as its first resumed value.
        return ((RuleListContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Nothing suspends, so the read runs on the calling thread, and any I/O exception, such as
        // for a missing file, reaches the caller.
        VideoUtilsKt.throwIfError(obj);
        // Reads with UTF-8.
        return FilesKt.readText(this.repository.scriptFile, Charsets.UTF_8);
    }
}
