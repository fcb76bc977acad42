package com.velderio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.renbevia.velderioModule.activities.WelcomeViewActivity;
import com.renbevia.velderioModule.controllers.DataController;
import com.renbevia.velderioModule.entities.LanguageTypes;
import com.renbevia.velderioModule.entities.settings.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void resetSettings() {
        DataController.appSettings = new AppSettings();
    }

    @Test
    public void startWithoutStoredLanguageUsesDefaultLanguageAndOpensWelcomeScreen() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        assertEquals(LanguageTypes.ENG, DataController.appSettings.getCurrentLanguageType());
        assertEquals("en", Locale.getDefault().getLanguage());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WelcomeViewActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        Robolectric.buildActivity(WelcomeViewActivity.class, started).setup();
    }
}
