/*
 * The fragment component implements this interface, and InviteFragment's generated Hilt base calls
 * its only method to fill the fragment's injected fields.
 */
package invite;

import com.pelrarix.bwandroidvideo.ui.feature.invite.InviteFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in FragmentComponent for injecting InviteFragment.
 */
@OriginatingElement(
    topLevelClass = InviteFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface InviteFragmentInjector {
  void injectInviteFragment(InviteFragment inviteFragment);
}
