package messageui;

import com.pelrarix.bwandroidvideo.ui.feature.message.MessageCenterActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point in the activity component. injectMessageCenterActivity fills the activity's injected fields.
 */
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = MessageCenterActivity.class)
public interface MessageCenterComponent {
    void injectMessageCenterActivity(MessageCenterActivity messageCenterActivity);
}
