/*
 * Stand-in for the com.dalrilor.fusion ad SDK, written for this build: no registry serves it, and
 * ad services are not rebuilt. Only what the app calls (its MonitorEventModel is in the project;
 * some names are the vendor's obfuscated ones).
 */
package com.dalrilor.fusion;

/** Records touches on an ad view. */
public final class ViewRecorder {
    private ViewRecorder() {
    }

    /** One tap on an ad view: positions in the view and on screen, times, view place and size. */
    public static class TouchRecord {
        private float downX;
        private float downY;
        private float upX;
        private float upY;
        private float screenDownX;
        private float screenDownY;
        private float screenUpX;
        private float screenUpY;
        private long downTimestamp;
        private long upTimestamp;
        private float adX;
        private float adY;
        private float width;
        private float height;

        public void setView(float adX, float adY, float width, float height) {
            this.adX = adX;
            this.adY = adY;
            this.width = width;
            this.height = height;
        }

        public void setDown(float x, float y, float screenX, float screenY, long timestamp) {
            downX = x;
            downY = y;
            screenDownX = screenX;
            screenDownY = screenY;
            downTimestamp = timestamp;
        }

        public void setUp(float x, float y, float screenX, float screenY, long timestamp) {
            upX = x;
            upY = y;
            screenUpX = screenX;
            screenUpY = screenY;
            upTimestamp = timestamp;
        }

        public float getDownX() {
            return downX;
        }

        public float getDownY() {
            return downY;
        }

        public float getUpX() {
            return upX;
        }

        public float getUpY() {
            return upY;
        }

        public float getScreenDownX() {
            return screenDownX;
        }

        public float getScreenDownY() {
            return screenDownY;
        }

        public float getScreenUpX() {
            return screenUpX;
        }

        public float getScreenUpY() {
            return screenUpY;
        }

        public long getDownTimestamp() {
            return downTimestamp;
        }

        public long getUpTimestamp() {
            return upTimestamp;
        }

        public float getAdX() {
            return adX;
        }

        public float getAdY() {
            return adY;
        }

        public float getWidth() {
            return width;
        }

        public float getHeight() {
            return height;
        }
    }
}
