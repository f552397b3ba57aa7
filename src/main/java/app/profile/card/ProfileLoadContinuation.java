/*
 * Keeps the state of a suspended ProfilePresenter.load call, with the view, a resume label and the
 * latest result stored here between suspensions. invokeSuspend saves the resumed value and then
 * calls load again, passing this object back in.
 */
package app.profile.card;

import com.pelrarix.bwandroidvideo.ui.feature.profile.ProfileContract$View;

import coroutine.ContinuationImpl;

public final class ProfileLoadContinuation extends ContinuationImpl {
   public ProfileContract$View view;
   public int label;
   public Object result;
   public final ProfilePresenter presenter;

   public ProfileLoadContinuation(ProfilePresenter presenter, ContinuationImpl continuation) {
      super(continuation);
      this.presenter = presenter;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      // Flags the continuation as resumed before re-entering the suspend function.
      this.label |= Integer.MIN_VALUE;
      return ProfilePresenter.load(this.presenter, null, this);
   }
}
