// Stand-in for the AndEngine multi-touch extension: with it set, the engine passes on every pointer, not only the first.
package org.anddev.andengine.extension.input.touch.controller;

public class MultiTouchController {
    /**
     * This never throws here, while AndEngine throws where the Android version lacks multi-touch.
     */
    public MultiTouchController() throws MultiTouchException {
    }
}
