package messageui;

import com.pelrarix.bwandroidvideo.ui.feature.message.BroadcastDetailActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point in the activity component. injectBroadcastDetailActivity fills the activity's injected fields.
 */
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = BroadcastDetailActivity.class)
public interface BroadcastDetailComponent {
    void injectBroadcastDetailActivity(BroadcastDetailActivity broadcastDetailActivity);
}
