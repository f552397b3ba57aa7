/*
 * Hilt entry point installed in the activity component; through it, the activity-scoped generated
 * code injects dependencies into a ComingSoonActivity instance.
 */
package app.comingsoon2;

import com.pelrarix.bwandroidvideo.ui.feature.comingsoon.ComingSoonActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(
        topLevelClass = ComingSoonActivity.class
)
@GeneratedEntryPoint
public interface ComingSoonInjector {
   void injectComingSoonActivity(ComingSoonActivity unsafeCast);
}
