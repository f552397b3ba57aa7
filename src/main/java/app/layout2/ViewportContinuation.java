/*
 * Coroutine state for DanmakuOverlay.loadSources. Its fields hold that call's locals and resume
 * point across suspensions, and resuming re-enters loadSources with this same object.
 */
package app.layout2;

import kotlin.coroutines.Continuation;
import app.core.DispatchHolder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.lang.Pair2;

/**
 * State object passed to DanmakuOverlay.loadSources so that call can resume with it.
 */
public final class ViewportContinuation extends ContinuationImpl {
      public DanmakuOverlay target;
      public Pair2 pair;
      public DispatchHolder holder;
      public String text;
      public int count;
      public int index;
      public Object result;
      public int label;
      public final DanmakuOverlay overlay;

      public ViewportContinuation(DanmakuOverlay overlay, Continuation completion) {
         super(completion);
         this.overlay = overlay;
      }

      @Override
      public final Object invokeSuspend(Object result) {
         this.result = result;
         // Setting the sign bit of label marks the next loadSources call as a resumption rather
         // than a fresh call, following the Kotlin coroutine state-machine convention.
         this.label |= Integer.MIN_VALUE;
         return DanmakuOverlay.loadSources(this.overlay, 0, 0, this);
      }
   }
