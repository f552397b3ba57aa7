package userdetail;

import com.pelrarix.bwandroidvideo.ui.feature.userdetail.UserDetailActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class DeleteBarrageAction implements Function0 {
    public final long $id;
    public final UserDetailActivity this$0;

    /**
     * Uses the id captured at construction and the presenter current at invoke time. Always
     * returns Unit.
     */
    public final Object invoke() {
        this.this$0.presenter.deleteBarrage(this.$id);
        return Unit.INSTANCE;
    }

    public DeleteBarrageAction(UserDetailActivity userDetailActivity, long j) {
        this.this$0 = userDetailActivity;
        this.$id = j;
    }
}
