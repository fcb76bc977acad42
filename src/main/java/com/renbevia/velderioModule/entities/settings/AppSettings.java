package com.renbevia.velderioModule.entities.settings;

import com.renbevia.velderioModule.entities.LanguageTypes;

/**
 * The live instance is DataController.appSettings. Replacing it with a new one resets the language
 * to NON.
 */
public class AppSettings {

    /**
     * NON until a language is chosen or read from the stored settings.
     */
    private LanguageTypes currentLanguageType = LanguageTypes.NON;

    public LanguageTypes getCurrentLanguageType() {
        return currentLanguageType;
    }

    public void setCurrentLanguageType(LanguageTypes currentLanguageType) {
        this.currentLanguageType = currentLanguageType;
    }
}
