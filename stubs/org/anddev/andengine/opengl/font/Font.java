// Stand-in for AndEngine (GLES1): a font from a Typeface, measured with android.graphics.Paint.
package org.anddev.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.Texture;

public class Font {
    private final Paint paint = new Paint();

    /**
     * The texture is ignored here, unlike AndEngine, whose Font draws its glyphs into it.
     */
    public Font(Texture texture, Typeface typeface, float size, boolean antiAlias, int color) {
        paint.setTypeface(typeface);
        paint.setTextSize(size);
        paint.setAntiAlias(antiAlias);
        paint.setColor(color);
    }

    public float getStringWidth(String text) {
        return paint.measureText(text);
    }

    public int getLineHeight() {
        final Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        return -fontMetrics.ascent + fontMetrics.descent;
    }
}
