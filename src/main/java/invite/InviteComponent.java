/*
 * The generated Hilt base of InviteActivity casts the activity component to this interface and
 * calls its single method to inject the activity.
 */
package invite;

import com.pelrarix.bwandroidvideo.ui.feature.invite.InviteActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in ActivityComponent for injecting InviteActivity.
 */
@OriginatingElement(
    topLevelClass = InviteActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface InviteComponent {
  // Sets InviteActivity's @Inject members from bindings of the activity component and its parents;
  // fields read before this call are still unset.
  void injectInviteActivity(InviteActivity activity);
}
