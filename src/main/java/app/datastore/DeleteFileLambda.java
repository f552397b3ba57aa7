/*
 * Deletes the layout file of a ProfileLayoutStore inside a suspendable two-argument lambda and
 * passes the outcome to ResultBoxing.box. invoke builds a fresh copy around the given
 * CoroutineScope and runs its body once with Unit, and the body never suspends. An error thrown
 * while deleting becomes a Result failure instead of escaping.
 */
package app.datastore;

import app.repository.ResultBoxing;
import kotlin.ResultKt;
import java.io.File;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DeleteFileLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object flow;
    public final /* synthetic */ ProfileLayoutStore owner;

    public DeleteFileLambda(ProfileLayoutStore profileLayoutStore, Continuation continuation) {
        super(2, continuation);
        this.owner = profileLayoutStore;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        DeleteFileLambda deleteFileLambda = new DeleteFileLambda(this.owner, continuation);
        deleteFileLambda.flow = obj;
        return deleteFileLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((DeleteFileLambda) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        Object deleteOutcome;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the start value is rethrown before any deleting happens.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.flow;
        try {
            // File.delete reports a missing or undeletable file by returning false rather than
            // throwing, so false is an ordinary outcome here.
            deleteOutcome = ((File) this.owner.getLayoutFile()).delete();
        } catch (Throwable th) {
            deleteOutcome = ResultKt.createFailure(th);
        }
        return ResultBoxing.box(deleteOutcome);
    }
}
