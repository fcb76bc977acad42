/*
 * Shows an icon by setting the given string as the TextView's text.
 */
package com.renbevia.velderioModule.utils;

import android.widget.TextView;

import com.renbevia.velderioModule.controllers.containers.IconsTypeEnum;

public class IconsUtils {

    public static void setIcon(TextView view, String icon, IconsTypeEnum type) {
        view.setText(icon);
    }
}
