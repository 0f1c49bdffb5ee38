// Stand-in for AndEngine (GLES1): horizontal text alignment.
package org.anddev.andengine.util;

public enum HorizontalAlign {
    LEFT, CENTER, RIGHT
}
