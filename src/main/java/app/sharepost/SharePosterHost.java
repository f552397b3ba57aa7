/*
 * Lets code behind a share poster reach the poster view, show a share link and record whether the
 * poster has loaded.
 */
package app.sharepost;

import com.pelrarix.bwandroidvideo.core.model.share.ShareLink;
import com.pelrarix.bwandroidvideo.ui.common.share.SharePosterView;

public interface SharePosterHost {
    SharePosterView getPosterView();
    void showShareLink(ShareLink link);

    void setPosterLoaded(boolean loaded);
}
