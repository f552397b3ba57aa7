/*
 * Hilt entry point installed in the activity component, through which the generated component
 * injects a VideoDetailActivity. The annotations tie it to that activity for code generation.
 */
package videodetail;

import com.pelrarix.bwandroidvideo.ui.feature.videodetail.VideoDetailActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = VideoDetailActivity.class)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface VideoDetailInjector {
    void injectVideoDetailActivity(VideoDetailActivity videoDetailActivity);
}
