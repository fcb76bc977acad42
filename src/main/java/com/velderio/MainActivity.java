/*
 * Startup activity that loads saved settings, applies the chosen or default locale, then opens the
 * welcome screen and closes itself.
 */
package com.velderio;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.renbevia.velderioModule.activities.WelcomeViewActivity;
import com.renbevia.velderioModule.controllers.DataController;
import com.renbevia.velderioModule.entities.LanguageTypes;
import com.renbevia.velderioModule.entities.settings.SaveAppSettings;
import com.renbevia.velderioModule.utils.UtilsDevice;
import com.castlebet.velderio.R;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Settings are read before setLocale because it reads the stored language from
        // DataController.appSettings.
        SaveAppSettings.readAppSettingsInfo(getApplicationContext());

        setLocale();

        startActivity(new Intent(this, WelcomeViewActivity.class));
        // Closing this activity keeps it off the back stack behind the welcome screen.
        finish();
    }

    public void setLocale(){
        // NON means no language stored yet, so the default_language resource decides it and the
        // choice is saved into the settings.
        if(DataController.appSettings.getCurrentLanguageType() == LanguageTypes.NON){
            DataController.appSettings.setCurrentLanguageType(LanguageTypes.getLanguageTypeByLocale(getResources().getString(R.string.default_language)));

        }
        UtilsDevice.setLocale(this, LanguageTypes.getLocaleByLanguageType(DataController.appSettings.getCurrentLanguageType())
        );
    }
}
