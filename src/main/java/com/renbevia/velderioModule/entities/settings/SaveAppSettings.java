/*
 * Moves the chosen language between the shared DataController.appSettings and a private
 * preferences file, storing the enum constant's name as text. readAppSettingsInfo overwrites the
 * in-memory value, so it must run before the language is read; saveAppSettingsInfo writes it back
 * asynchronously through apply().
 */
package com.renbevia.velderioModule.entities.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.renbevia.velderioModule.controllers.DataController;
import com.renbevia.velderioModule.entities.LanguageTypes;

/**
 * Stores DataController.appSettings in SharedPreferences.
 */
public class SaveAppSettings {

    private static final String PREFERENCES = "app_settings";
    private static final String LANGUAGE = "current_language_type";

    public static void readAppSettingsInfo(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        // With nothing stored, NON's own name is parsed back to NON; a stored name that matches no
        // constant makes valueOf throw IllegalArgumentException.
        DataController.appSettings.setCurrentLanguageType(
                LanguageTypes.valueOf(preferences.getString(LANGUAGE, LanguageTypes.NON.name())));
    }

    public static void saveAppSettingsInfo(Context context) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(LANGUAGE, DataController.appSettings.getCurrentLanguageType().name())
                .apply();
    }
}
