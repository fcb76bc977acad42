/*
 * Keeps a static reference to the running Application, set in onCreate and returned by getContext.
 * It also keeps a chosen Locale that is reapplied to the app's resources whenever the system
 * changes configuration.
 */
package com.renbevia.velderioModule.controllers;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public class MyApplication extends Application {

    /**
     * Null until onCreate runs, so getContext returns null before that point.
     */
    private static MyApplication instance;
    /**
     * The language chosen in the app; a system configuration change would otherwise bring back the
     * device language.
     */
    private static Locale locale;

    public static Context getContext() {
        return instance;
    }

    /**
     * Only stores the locale; it takes effect at the next onConfigurationChanged, not immediately.
     */
    public static void setLocale(Locale locale) {
        MyApplication.locale = locale;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A null locale leaves the device's configuration as it is.
        if (locale != null) {
            Locale.setDefault(locale);
            // Works on a copy so the newConfig object passed in by the system is not modified.
            Configuration config = new Configuration(newConfig);
            config.locale = locale;
            // Setting the layout direction from the locale means, for example, a locale "ar" lays
            // out views right to left.
            config.setLayoutDirection(locale);
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        }
    }
}
