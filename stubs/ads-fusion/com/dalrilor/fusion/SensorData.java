/*
 * Stand-in for the com.dalrilor.fusion ad SDK, written for this build: no registry serves it, and
 * ad services are not rebuilt. Only what the app calls (its MonitorEventModel is in the project;
 * some names are the vendor's obfuscated ones).
 */
package com.dalrilor.fusion;

import android.util.SparseArray;

/** Sensor readings taken while an ad is shown. */
public final class SensorData {
    private SensorData() {
    }

    /** One reading of a sensor's three axes. */
    public static class SensorSample {
        public final float x;
        public final float y;
        public final float z;

        public SensorSample(float x, float y, float z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }
    }

    /** The latest reading per sensor type (android.hardware.Sensor TYPE_ constants). */
    public static class SensorRecord {
        private final SparseArray<SensorSample> samples = new SparseArray<>();

        public synchronized void putSample(int sensorType, SensorSample sample) {
            samples.put(sensorType, sample);
        }

        public synchronized SensorSample getSample(int sensorType) {
            return samples.get(sensorType);
        }
    }
}
