/*
 * Checks that InfoNotes parses limits per currency from JSON keyed by currency code, and that
 * getCurrentInfo returns the limits for USD, EUR, TRY, TUS and IRR and null for other codes.
 */
package com.renbevia.payment.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.renbevia.payment.entities.currency_types.BaseCurencyModel;

import org.junit.Test;

public class InfoNotesTest {

    @Test
    public void parsesLimitsPerCurrencyAndLooksThemUpByExactCode() throws Exception {
        String json = "{\"USD\":{\"min\":\"10\",\"max\":\"5000\",\"fee\":\"2\"},"
                + "\"EUR\":{\"min\":\"11\",\"max\":\"5001\"},\"TRY\":{\"min\":\"12\",\"max\":\"5002\"},"
                + "\"TUS\":{\"min\":\"13\",\"max\":\"5003\"},\"IRR\":{\"min\":\"14\",\"max\":\"5004\"},"
                + "\"XYZ\":{\"min\":\"15\",\"max\":\"5005\"}}";
        InfoNotes notes = new ObjectMapper().readValue(json, InfoNotes.class);

        String[] codes = {"USD", "EUR", "TRY", "TUS", "IRR"};
        // Each code's limits are offset by its index, so TRY at i = 2 expects min 12 and max 5002,
        // and a lookup that returns another currency's entry fails.
        for (int i = 0; i < codes.length; i++) {
            BaseCurencyModel limits = notes.getCurrentInfo(codes[i]);
            assertEquals(codes[i], String.valueOf(10 + i), limits.getMin());
            assertEquals(codes[i], String.valueOf(5000 + i), limits.getMax());
        }
        // Lookup is case-sensitive, and XYZ yields null even though it is present in the JSON,
        // while GBP is not in the JSON at all.
        assertNull(notes.getCurrentInfo("usd"));
        assertNull(notes.getCurrentInfo("XYZ"));
        assertNull(notes.getCurrentInfo("GBP"));
    }
}
