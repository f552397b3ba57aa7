package messageui;

import com.pelrarix.bwandroidvideo.ui.feature.message.MessageListActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point in the activity component. injectMessageListActivity fills the activity's injected fields.
 */
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = MessageListActivity.class)
public interface MessageListComponent {
    void injectMessageListActivity(MessageListActivity messageListActivity);
}
