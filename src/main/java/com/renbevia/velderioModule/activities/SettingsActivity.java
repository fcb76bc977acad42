/*
 * Builds a list of every language except NON, each shown under its own name, inside a ListView
 * created in code. Tapping a row writes the language into DataController.appSettings, saves the
 * settings, applies the locale to this activity and closes the screen.
 */
package com.renbevia.velderioModule.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.renbevia.velderioModule.controllers.DataController;
import com.renbevia.velderioModule.entities.LanguageTypes;
import com.renbevia.velderioModule.entities.settings.SaveAppSettings;
import com.renbevia.velderioModule.utils.UtilsDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The app's setting: its language. Each language is listed in its own name; a choice is stored,
 * applied and the screen closes.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // languages and names are filled in the same loop, so index i of one always matches index
        // i of the other. That lets a clicked row position be looked up directly in languages.
        final List<LanguageTypes> languages = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (LanguageTypes language : LanguageTypes.values()) {
            if (language != LanguageTypes.NON) {
                Locale locale = new Locale(LanguageTypes.getLocaleByLanguageType(language));
                languages.add(language);
                // Passing the locale itself gives the language's name in that language, so a
                // locale "de" shows "Deutsch" whatever the device language is.
                names.add(locale.getDisplayLanguage(locale));
            }
        }

        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The language is stored before saving, so SaveAppSettings writes the new choice.
                // The locale is applied before finish so this context already uses it.
                LanguageTypes language = languages.get(position);
                DataController.appSettings.setCurrentLanguageType(language);
                SaveAppSettings.saveAppSettingsInfo(SettingsActivity.this);
                UtilsDevice.setLocale(SettingsActivity.this, LanguageTypes.getLocaleByLanguageType(language));
                finish();
            }
        });
        // The list is the whole content view; no layout resource is used.
        setContentView(list);
    }
}
