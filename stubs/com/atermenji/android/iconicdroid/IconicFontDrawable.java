/*
 * Stand-in for the iconicdroid library's IconicFontDrawable, which no package registry serves.
 * The project only hands one to a view's background (UtilsDevice.initFont); with no icon font in
 * this build it draws nothing.
 */
package com.atermenji.android.iconicdroid;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class IconicFontDrawable extends Drawable {

    /**
     * Draws nothing, unlike iconicdroid's icon glyph.
     */
    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
