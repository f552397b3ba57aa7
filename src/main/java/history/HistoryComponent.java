/*
 * Hilt's generated code for HistoryActivity reaches the activity component through this interface
 * and calls its one method to fill the activity's injected fields.
 */
package history;

import com.pelrarix.bwandroidvideo.ui.feature.history.HistoryActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in ActivityComponent for injecting HistoryActivity.
 */
@OriginatingElement(
    topLevelClass = HistoryActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface HistoryComponent {
  // Fills HistoryActivity's @Inject members from bindings visible in the activity component, so
  // they must not be read before it runs.
  void injectHistoryActivity(HistoryActivity activity);
}
