/*
 * Coroutine state for a UserDetailPresenter load. On resume it stores the result, sets label's
 * sign bit and re-enters loadTabPage$default with default arguments. A suspended marker is passed
 * straight back; any other value is wrapped in a Result.
 */
package userdetail;

import app.lang.Result;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class LoadDataContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final UserDetailPresenter this$0;

    public final Object invokeSuspend(Object _object) {
        this.result = _object;
        this.label |= Integer.MIN_VALUE;
        Object tabPage = UserDetailPresenter.loadTabPage$default(this.this$0, null, 0, this);
        return tabPage == CoroutineSingletons.COROUTINE_SUSPENDED ? tabPage : new Result(tabPage);
    }

    public LoadDataContinuation(UserDetailPresenter userDetailPresenter, ContinuationImpl _continuation) {
        super(_continuation);
        this.this$0 = userDetailPresenter;
    }
}
