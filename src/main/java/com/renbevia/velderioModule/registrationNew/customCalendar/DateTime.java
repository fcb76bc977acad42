package com.renbevia.velderioModule.registrationNew.customCalendar;

/**
 * DatePickerHelper parses the field back with this same pattern, so writing and reading must use
 * it alike.
 */
public class DateTime {

    /**
     * How a chosen date is written in the registration form.
     */
    public static final String DATE_FORMAT = "dd/MM/yyyy";
}
