/*
 * Robolectric tests that start MainActivity through the package's launcher intent and check that
 * it finishes at once after starting another activity. They also check that the language in the
 * shared static DataController.appSettings and the JVM default locale come from stored settings,
 * or are English when nothing is stored. Each test first replaces the static settings, because the
 * launch reads and writes them.
 */
package com.velderio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.renbevia.velderioModule.activities.WelcomeViewActivity;
import com.renbevia.velderioModule.controllers.DataController;
import com.renbevia.velderioModule.entities.LanguageTypes;
import com.renbevia.velderioModule.entities.settings.AppSettings;
import com.renbevia.velderioModule.entities.settings.SaveAppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Application app;

    @Before
    public void resetSettings() {
        app = RuntimeEnvironment.getApplication();
        // appSettings is static and outlives a test, so a fresh instance keeps one test's language
        // from leaking into the next.
        DataController.appSettings = new AppSettings();
    }

    /** Starts MainActivity as the launcher does and returns the activity it started. */
    private Intent launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails if the manifest's launcher entry is not MainActivity.
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // MainActivity finishes during setup, so it only routes to the activity returned below.
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startWithoutStoredLanguageUsesDefaultLanguageAndOpensWelcomeScreen() {
        Intent started = launch();

        assertEquals(LanguageTypes.ENG, DataController.appSettings.getCurrentLanguageType());
        assertEquals("en", Locale.getDefault().getLanguage());
        assertEquals(WelcomeViewActivity.class.getName(), started.getComponent().getClassName());
        WelcomeViewActivity welcome = Robolectric.buildActivity(WelcomeViewActivity.class, started).setup().get();
        // Running the main looper's queued tasks makes the welcome screen's posted work execute,
        // so errors in it fail this test.
        shadowOf(welcome.getMainLooper()).idle();
    }

    @Test
    public void startWithStoredLanguageUsesIt() {
        DataController.appSettings.setCurrentLanguageType(LanguageTypes.FRA);
        SaveAppSettings.saveAppSettingsInfo(app);
        // Fresh in-memory defaults mean the FRA seen after launch can only have been loaded from
        // what was just saved.
        DataController.appSettings = new AppSettings();

        launch();

        assertEquals(LanguageTypes.FRA, DataController.appSettings.getCurrentLanguageType());
        assertEquals("fr", Locale.getDefault().getLanguage());
    }
}
