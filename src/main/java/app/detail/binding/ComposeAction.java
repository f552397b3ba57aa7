/*
 * Kotlin no-argument callback that either refetches the comments or asks the comments presenter to
 * open the composer, and always returns Unit.
 */
package app.detail.binding;

import app.videodetail.comment.VideoCommentsPresenter;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ComposeAction implements Function0 {
    public final int action;
    public final VideoCommentsPresenter presenter;

    /**
     * The action code is fixed when the object is built, so a given instance always takes the same
     * branch.
     */
    public ComposeAction(VideoCommentsPresenter presenter, int action) {
        this.action = action;
        this.presenter = presenter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // 0 reloads the comments, any other value opens the composer
        switch (this.action) {
            case 0:
                this.presenter.fetchComments(false);
                return Unit.INSTANCE;
            default:
                this.presenter.requestCompose(null);
                return Unit.INSTANCE;
        }
    }
}
