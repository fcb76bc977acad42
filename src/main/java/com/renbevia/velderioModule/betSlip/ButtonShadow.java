package com.renbevia.velderioModule.betSlip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * The bet slip button's shadow: position 0 fades up above the button, 1 fades down below it.
 */
public class ButtonShadow extends View {

    public ButtonShadow(Context context, int position) {
        super(context);
        // Any position other than 0 gets the downward fade.
        GradientDrawable.Orientation orientation = position == 0
                ? GradientDrawable.Orientation.BOTTOM_TOP : GradientDrawable.Orientation.TOP_BOTTOM;
        // Starts as black at alpha 0x40 of 0xFF, about 25% opacity, and fades to transparent.
        setBackground(new GradientDrawable(orientation, new int[]{0x40000000, Color.TRANSPARENT}));
    }
}
