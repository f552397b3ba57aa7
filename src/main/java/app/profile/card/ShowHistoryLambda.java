/*
 * A two-argument suspend lambda that hands a list to the presenter's attached view through
 * showHistory. invoke makes a fresh instance with create, stores the list in its history field,
 * runs invokeSuspend on it at once and returns Unit. invokeSuspend first rethrows any failure in
 * its argument and skips the call when no view is attached.
 */
package app.profile.card;

import com.pelrarix.bwandroidvideo.ui.feature.profile.ProfileContract;

import java.util.List;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

public final class ShowHistoryLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object history;
   public final ProfilePresenter presenter;

   public ShowHistoryLambda(ProfilePresenter presenter, Continuation continuation) {
      super(2, continuation);
      this.presenter = presenter;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      ShowHistoryLambda lambda = new ShowHistoryLambda(presenter, continuation);
      lambda.history = value;
      return lambda;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // Working on a new instance leaves this object's history untouched, so the same lambda can
      // be invoked again with another list.
      ShowHistoryLambda lambda = (ShowHistoryLambda)this.create((List)p1, (Continuation)p2);
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      List items = (List)this.history;
      ProfileContract.View v = presenter.attachedView;
      if (v != null) {
         v.showHistory(items);
      }
      
      return Unit.INSTANCE;
   }
}
