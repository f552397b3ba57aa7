/*
 * Hilt entry point, installed in the activity component, whose single method injects dependencies
 * into a MyFeedbackActivity.
 */
package app.feedback.injection;

import com.pelrarix.bwandroidvideo.ui.feature.helpfeedback.MyFeedbackActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MyFeedbackActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MyFeedbackEntryPoint {
  /**
   * The component implementing this fills the given activity's injected members when it is called.
   */
  void injectMyFeedbackActivity(MyFeedbackActivity myFeedbackActivity);
}
