/*
 * Hilt entry point in the activity component; its single method fills a FilterActivity's injected
 * members from that component's bindings.
 */
package app.filter;

import com.pelrarix.bwandroidvideo.ui.feature.filter.FilterActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FilterActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface FilterActivityComponent {
  // Takes the live activity instance whose fields receive the activity-scoped bindings.
  void injectFilterActivity(FilterActivity activity);
}
