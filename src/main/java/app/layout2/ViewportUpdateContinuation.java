/*
 * Suspend lambda run in a CoroutineScope that rebinds a DanmakuOverlay to its current cell. invoke
 * builds a fresh copy for the given completion and runs it. invokeSuspend makes the single bind
 * call and has no suspension point.
 */
package app.layout2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

public final class ViewportUpdateContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
      public final DanmakuOverlay overlay;

      public ViewportUpdateContinuation(DanmakuOverlay overlay, Continuation completion) {
         // Arity 2 matches Function2: the scope and the completion.
         super(2, completion);
         this.overlay = overlay;
      }

      @Override
      public final Continuation create(Object value, Continuation completion) {
         return new ViewportUpdateContinuation(this.overlay, completion);
      }

      @Override
      public final Object invoke(Object scope, Object completion) {
         // A new instance per invocation keeps each run's state apart from this instance.
         ViewportUpdateContinuation continuation = (ViewportUpdateContinuation)this.create((CoroutineScope)scope, (Continuation)completion);
         Unit unit = Unit.INSTANCE;
         // The result is dropped and Unit returned, which holds because invokeSuspend returns Unit
         // without suspending.
         continuation.invokeSuspend(unit);
         return unit;
      }

      @Override
      public final Object invokeSuspend(Object result) {
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         // Rethrows when the incoming result holds a failure, so a failed resume never reaches
         // bind.
         ResultKt.throwOnFailure(result);
         DanmakuOverlay overlay = this.overlay;
         overlay.bind(overlay.getCurrentCell());
         return Unit.INSTANCE;
      }
   }
