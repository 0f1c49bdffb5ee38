// Stand-in for AndEngine (GLES1): a one-line text, sized from its font.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

public class Text extends RectangularShape {
    public Text(float x, float y, Font font, String text, HorizontalAlign horizontalAlign) {
        super(x, y, font.getStringWidth(text), font.getLineHeight());
    }
}
