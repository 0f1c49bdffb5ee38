// Stand-in for AndEngine (GLES1): gets accelerometer readings.
package org.anddev.andengine.sensor.accelerometer;

public interface IAccelerometerListener {
    void onAccelerometerChanged(AccelerometerData accelerometerData);
}
