/*
 * Coroutine body that loads a rule by id through the repository's registry. On success it stores
 * the registry's id for that rule in scriptText and writes the requested id to the script file. On
 * failure it unregisters the rule tracked so far, clears scriptText and rethrows.
 */
package app.rules2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import app.network.client.VideoUtilsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.pelrarix.bwandroidvideo.externalsource.engine.RuleMeta;

import kotlin.jvm.functions.Function2;

public final class RuleMetaLoadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SeltaNoScriptManager repository;
    public final String ruleId;

    public RuleMetaLoadContinuation(SeltaNoScriptManager repository, Continuation completion, String ruleId) {
        super(2, completion);
        this.repository = repository;
        this.ruleId = ruleId;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new RuleMetaLoadContinuation(repository, completion, ruleId);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RuleMetaLoadContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        VideoUtilsKt.throwIfError(obj);
        RuleMeta ruleMetaLoadMeta;
        try {
            // The second argument to loadRule is always null here.
            ruleMetaLoadMeta = this.repository.registry.loadRule(this.ruleId, null);
        } catch (Exception e) {
            // Drop the previously registered rule before propagating the failure.
            String str2 = this.repository.scriptText;
            // scriptText holds the id from the last successful load, so that is the rule removed.
            if (str2 != null) {
                this.repository.registry.unregister(str2);
            }
            // Cleared even when nothing was registered, so a failed load leaves no tracked rule.
            this.repository.scriptText = null;
            throw e;
        }
        // Set before the file write, so if writing fails, scriptText already names the new rule
        // while the file keeps the old id.
        this.repository.scriptText = ruleMetaLoadMeta.getId();
        FilesKt.writeText(this.repository.scriptFile, this.ruleId, Charsets.UTF_8);
        return ruleMetaLoadMeta;
    }
}
