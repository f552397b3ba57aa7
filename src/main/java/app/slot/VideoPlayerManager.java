/*
 * Subclass of GSYVideoBaseManager that adds nothing and keeps all of its inherited behaviour.
 */
package app.slot;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;

public final class VideoPlayerManager extends GSYVideoBaseManager {
}
