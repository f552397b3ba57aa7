/*
 * Stand-in for GSYVideoPlayer, written for this build: no registry serves the library. Only what
 * the app calls; playback is handed on to the served media3 ExoPlayer.
 */
package com.shuyu.gsyvideoplayer.model;

import java.util.Map;

/** What a player manager is asked to open: address, headers, looping and speed. */
public class GSYModel {
    private final String url;
    private final Map<String, String> mapHeadData;
    private final boolean looping;
    private final float speed;

    public GSYModel(String url, Map<String, String> mapHeadData, boolean looping, float speed) {
        this.url = url;
        this.mapHeadData = mapHeadData;
        this.looping = looping;
        this.speed = speed;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getMapHeadData() {
        return mapHeadData;
    }

    public boolean isLooping() {
        return looping;
    }

    public float getSpeed() {
        return speed;
    }
}
