/*
 * Keeps a SegmentFetcher, four callbacks and a listener list, and reports a failure by posting a
 * task to that fetcher's task runner.
 */
package media.hls;

import java.io.IOException;
import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.dispatch.ActionTask;

public final class FailureNotifier {
   public final SegmentFetcher dispatcher;
   public final Function1 firstCallback;
   public final Function0 secondCallback;
   public final Function1 thirdCallback;
   public final Function2 fourthCallback;
   public volatile ArrayList listeners;

   public FailureNotifier(SegmentFetcher dispatcher, Function1 firstCallback, Function0 secondCallback, Function1 thirdCallback, Function2 fourthCallback) {
      this.dispatcher = dispatcher;
      this.firstCallback = firstCallback;
      this.secondCallback = secondCallback;
      this.thirdCallback = thirdCallback;
      this.fourthCallback = fourthCallback;
   }

   public final void notifyFailure(IOException error) {
      // The volatile list is read once here, so the task gets the reference current at this
      // moment, which is null if it was never assigned.
      ArrayList a = this.listeners;
      TaskLoader taskRunner = this.dispatcher.getTaskRunner();
      Function2 action = this.fourthCallback;
      // Only the fourth callback is used: ActionTask kind 12 receives it with the error and the
      // list, and runs whenever the runner executes it.
      taskRunner.post(new ActionTask(12, action, error, a));
   }
}
