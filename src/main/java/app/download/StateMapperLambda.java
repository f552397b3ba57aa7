/*
 * Coroutine lambda with two modes, each pairing an int count with a second value. Mode 0 yields
 * true only when the count is positive and the DownloadSettings ask to prevent auto-lock. Any
 * other mode packs the count and a BooleanState's value and enabled flags into a PageSpan. invoke
 * builds a fresh instance per call, stores the arguments, and runs invokeSuspend at once, so the
 * result comes back without suspending.
 */
package app.download;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.settings.download.DownloadSettings;

import app.network.state.BooleanState;

import app.download2.PageSpan;

import app.network.client.VideoUtilsKt;

import kotlin.jvm.functions.Function3;

public final class StateMapperLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
   /**
    * These hold the arguments of one call and are set by invoke before invokeSuspend reads them.
    * input is a DownloadSettings in mode 0 and a BooleanState otherwise.
    */
   public int count;
   public Object input;
   /**
    * Selects the mapping, and is copied into every instance that invoke creates.
    */
   public final int mode;


   public StateMapperLambda(int arity, int mode, kotlin.coroutines.Continuation continuation) {
      super(arity, continuation);
      this.mode = mode;
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      int mode = this.mode;
      int value = ((Number)first).intValue();
      switch(mode) {
      case 0: {
         DownloadSettings settings = (DownloadSettings)second;
         kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation)third;
         // Each call gets its own instance, so this receiver's count and input are never
         // overwritten.
         StateMapperLambda lambda = new StateMapperLambda(3, 0, continuation);
         lambda.count = value;
         lambda.input = settings;
         return lambda.invokeSuspend(kotlin.Unit.INSTANCE);
      }
      default: {
         BooleanState state = (BooleanState)second;
         kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation)third;
         StateMapperLambda lambda = new StateMapperLambda(3, 1, continuation);
         lambda.count = value;
         lambda.input = state;
         return lambda.invokeSuspend(kotlin.Unit.INSTANCE);
      }
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      switch(this.mode) {
      case 0: {
         kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
         VideoUtilsKt.throwIfError(result);
         int count = this.count;
         DownloadSettings settings = (DownloadSettings)this.input;
         // For example, count 2 with prevent-auto-lock on gives true, while count 0 gives false
         // whatever the settings.
         return count > 0 && settings.getPreventAutoLockOnDownload();
      }
      default: {
         kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
         VideoUtilsKt.throwIfError(result);
         int count = this.count;
         BooleanState state = (BooleanState)this.input;
         // Count 3 gives a PageSpan with first argument 3, followed by the state's value and
         // enabled flags in that order.
         return new PageSpan(count, state.value, state.enabled);
      }
      }
   }
}
