/*
 * Runs SettingsActivity under Robolectric, picks German from its list and checks that the choice
 * takes effect in three places: the default Locale, the stored preferences, and a fresh
 * MainActivity start that reads them back. Shared statics are reset before each test and the
 * default locale is restored afterwards, because the test changes process-wide state.
 */
package com.renbevia.velderioModule.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.renbevia.velderioModule.controllers.DataController;
import com.renbevia.velderioModule.controllers.MyApplication;
import com.renbevia.velderioModule.entities.LanguageTypes;
import com.renbevia.velderioModule.entities.settings.AppSettings;
import com.renbevia.velderioModule.entities.settings.SaveAppSettings;
import com.velderio.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private Locale initialLocale;

    @Before
    public void reset() {
        initialLocale = Locale.getDefault();
        // A fresh AppSettings starts at NON, so no language chosen in an earlier test carries
        // over.
        DataController.appSettings = new AppSettings();
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(initialLocale);
        MyApplication.setLocale(null);
    }

    @Test
    public void chosenLanguageIsStoredAppliedAndUsedOnNextStart() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ListView list = (ListView) shadowOf(activity).getContentView();
        // The list holds one row fewer than there are LanguageTypes, since NON is not offered as a
        // choice.
        assertEquals(LanguageTypes.values().length - 1, list.getAdapter().getCount());

        int position = LanguageTypes.GER.ordinal(); // before NON, so no row is skipped ahead of it
        assertEquals("Deutsch", list.getAdapter().getItem(position));
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);

        assertEquals("de", Locale.getDefault().getLanguage());
        assertTrue(activity.isFinishing());
        // Clearing the in-memory settings first proves that GER is read back from preferences and
        // not left over in memory.
        DataController.appSettings = new AppSettings();
        SaveAppSettings.readAppSettingsInfo(activity);
        assertEquals(LanguageTypes.GER, DataController.appSettings.getCurrentLanguageType());

        DataController.appSettings = new AppSettings();
        // The locale is set back to English so that German seen after the start can only come from
        // MainActivity applying the stored choice.
        Locale.setDefault(Locale.ENGLISH);
        Robolectric.buildActivity(MainActivity.class).setup();
        // Idling the main looper runs the work MainActivity posted during setup.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LanguageTypes.GER, DataController.appSettings.getCurrentLanguageType());
        assertEquals("de", Locale.getDefault().getLanguage());
    }
}
