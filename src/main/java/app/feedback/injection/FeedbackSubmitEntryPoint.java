/*
 * Hilt entry point, installed in the activity component, whose single method injects dependencies
 * into a FeedbackSubmitActivity.
 */
package app.feedback.injection;

import com.pelrarix.bwandroidvideo.ui.feature.helpfeedback.FeedbackSubmitActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FeedbackSubmitActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface FeedbackSubmitEntryPoint {
  /**
   * The component implementing this fills the given activity's injected members when it is called.
   */
  void injectFeedbackSubmitActivity(FeedbackSubmitActivity feedbackSubmitActivity);
}
