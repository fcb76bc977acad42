/*
 * Checks LanguageTypes conversions: each value except NON survives a round trip through its locale
 * code, and an unknown code or NON resolves to the English values.
 */
package com.renbevia.velderioModule.entities;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LanguageTypesTest {

    @Test
    public void everyLanguageMapsToItsLocaleAndBack() {
        for (LanguageTypes type : LanguageTypes.values()) {
            // NON is left out of the round trip; the second test covers its fallback values
            // instead.
            if (type != LanguageTypes.NON) {
                assertEquals(type, LanguageTypes.getLanguageTypeByLocale(LanguageTypes.getLocaleByLanguageType(type)));
            }
        }
    }

    @Test
    public void unknownValuesFallBackToEnglish() {
        assertEquals(LanguageTypes.ENG, LanguageTypes.getLanguageTypeByLocale("xx"));
        assertEquals("en", LanguageTypes.getLocaleByLanguageType(LanguageTypes.NON));
        assertEquals("eng", LanguageTypes.getSwarmByLanguageType(LanguageTypes.NON));
    }
}
