/*
 * Hilt entry point installed in the activity component; Hilt uses injectMembershipActivity to fill
 * the injected fields of a MembershipActivity.
 */
package app.membership2;

import com.pelrarix.bwandroidvideo.ui.feature.membership.MembershipActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
   topLevelClass = MembershipActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface MembershipEntryPoint {
   void injectMembershipActivity(MembershipActivity activity);
}
