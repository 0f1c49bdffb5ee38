// Stand-in for AndEngine (GLES1): one accelerometer reading.
package org.anddev.andengine.sensor.accelerometer;

public class AccelerometerData {
    private final float[] values;

    public AccelerometerData(float[] values) {
        this.values = values.clone();
    }
}
