/*
 * Zero-argument callback that forwards to one of a ControlsRenderer's three actions, chosen by the
 * code given at construction, and then returns Unit.
 */
package app.ui.controls;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ControlAction implements Function0 {
      public final int action;
      public final ControlsRenderer renderer;

      public ControlAction(ControlsRenderer renderer, int action) {
         this.action = action;
         this.renderer = renderer;
      }

      @Override
      public final Object invoke() {
         switch (this.action) {
            case 0:
               this.renderer.primaryAction.invoke();
               break;
            case 1:
               this.renderer.secondaryAction.invoke();
               break;
            // Any code other than 0 or 1, including negative ones, runs tertiaryAction.
            default:
               this.renderer.tertiaryAction.invoke();
         }

         return Unit.INSTANCE;
      }
   }
