package app.profile.card;

import com.pelrarix.bwandroidvideo.core.model.UserProfile;
import com.pelrarix.bwandroidvideo.ui.feature.profile.ProfileContract;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

/**
 * A two-argument suspend lambda that hands a UserProfile to the presenter's attached view through
 * showUser. invoke makes a fresh instance with create, stores the profile in its userProfile
 * field, runs invokeSuspend on it at once and returns Unit. invokeSuspend first rethrows any
 * failure in its argument and skips the call when no view is attached.
 */
public final class ShowUserLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object userProfile;
   public final ProfilePresenter presenter;

   public ShowUserLambda(ProfilePresenter presenter, Continuation continuation) {
      super(2, continuation);
      this.presenter = presenter;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      ShowUserLambda lambda = new ShowUserLambda(presenter, continuation);
      lambda.userProfile = value;
      return lambda;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // Working on a new instance leaves this object's userProfile untouched, so the same lambda
      // can be invoked again with another profile.
      ShowUserLambda lambda = (ShowUserLambda)this.create((UserProfile)p1, (Continuation)p2);
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      UserProfile profile = (UserProfile)this.userProfile;
      ProfileContract.View v = presenter.attachedView;
      if (v != null) {
         v.showUser(profile);
      }
      
      return Unit.INSTANCE;
   }
}
