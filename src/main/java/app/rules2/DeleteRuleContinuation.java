/*
 * Coroutine body that drops one rule from the repository's registry and then removes the
 * repository's script file, finishing without suspending. Its result is the boolean from
 * File.delete.
 */
package app.rules2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.network.client.VideoUtilsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

// Unregisters a rule and deletes the script file.
public final class DeleteRuleContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String ruleId;
    public final SeltaNoScriptManager repository;

    public DeleteRuleContinuation(SeltaNoScriptManager repository, Continuation completion, String ruleId) {
        // Arity 2 matches Function2, which takes the scope and the continuation.
        super(2, completion);
        this.ruleId = ruleId;
        this.repository = repository;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        String ruleId = this.ruleId;
        return new DeleteRuleContinuation(this.repository, completion, ruleId);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope, or this cast throws ClassCastException.
        return ((DeleteRuleContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        VideoUtilsKt.throwIfError(value);

        SeltaNoScriptManager repository = this.repository;
        String str = this.ruleId;
        // A null ruleId skips unregistering, but the file is still deleted.
        if (str != null) {
            repository.registry.unregister(str);
        }
        // False when the file was absent or could not be removed; the value is boxed as the
        // coroutine result.
        return repository.scriptFile.delete();
    }
}
