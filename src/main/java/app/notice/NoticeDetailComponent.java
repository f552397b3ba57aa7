package app.notice;

import com.pelrarix.bwandroidvideo.ui.feature.notice.NoticeDetailActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point in the activity component. injectNoticeDetailActivity fills the activity's injected fields.
 */
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = NoticeDetailActivity.class)
public interface NoticeDetailComponent {
    void injectNoticeDetailActivity(NoticeDetailActivity noticeDetailActivity);
}
