// Stand-in for AndEngine (GLES1): one accelerometer reading.
package org.anddev.andengine.sensor.accelerometer;

public class AccelerometerData {
    private final float[] values;

    public AccelerometerData(float[] values) {
        this.values = values.clone();
    }

    public float getX() {
        return values[0];
    }

    public float getY() {
        return values[1];
    }

    public float getZ() {
        return values[2];
    }
}
