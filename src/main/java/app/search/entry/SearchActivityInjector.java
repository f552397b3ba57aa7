package app.search.entry;

import com.pelrarix.bwandroidvideo.ui.feature.search.SearchActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt 生成的 SearchActivity 注入入口
 */
@InstallIn(ActivityComponent.class)
@OriginatingElement(
        topLevelClass = SearchActivity.class
)
@GeneratedEntryPoint
public interface SearchActivityInjector {
    /**
     * Injects the Activity.
     */
    void injectSearchActivity(SearchActivity activity);
}
